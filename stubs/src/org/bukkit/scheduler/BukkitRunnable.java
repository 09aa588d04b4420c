// Stand-in for Bukkit's BukkitRunnable: a task that can cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitScheduler.Task task;

    public void runTask(JavaPlugin plugin) {
        task = Bukkit.getScheduler().schedule(this, 0, 0);
    }

    public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().schedule(this, delay, period);
    }

    public void cancel() {
        // Before scheduling this throws NullPointerException, whereas Bukkit throws
        // IllegalStateException.
        task.cancelled = true;
    }

    public boolean isCancelled() {
        return task.cancelled;
    }
}
