// Stand-in for Bukkit's scheduler: sync and async tasks alike run on the server's thread at their tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    static class Task {
        private final Runnable runnable;
        private final long period;
        private long next;
        boolean cancelled;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    /** The first run is at least one tick away; a period of 0 or less runs once. */
    Task schedule(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, tick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public void runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
        schedule(runnable, delay, 0);
    }

    public void runTaskLaterAsynchronously(JavaPlugin plugin, Runnable runnable, long delay) {
        schedule(runnable, delay, 0);
    }

    public void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.next == tick) {
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().error("A task threw an exception", e);
                }
                if (task.period > 0) task.next = tick + task.period;
                else task.cancelled = true;
            }
            if (task.cancelled) tasks.remove(task);
        }
    }
}
