/*
 * Gives one player a scene viewpoint through an armor stand that is sent to them by packets. The
 * constructor takes the position from SceneX.getCameraLocation(). setLocation can replace it only
 * before createCamera, which reads it once to place the stand and sends the packets to the
 * player's connection. Later, stopSpectate or removeCamera removes the stand, and stopSpectate
 * also returns the view to the player.
 */
package com.valravex.rookieblacksmith.scene;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.game.PacketPlayOutCamera;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutOpenWindow;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.decoration.EntityArmorStand;
import net.minecraft.world.inventory.Containers;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class CameraX {
    private LivingEntity cameraEntity;
    private Player player;
    private   Location location;
    public CameraX(Player player) {
        this.player=player;
        this.location=SceneX.getCameraLocation();


    }

    public void stopSpectate(Player player) {
        // Does nothing unless createCamera has set cameraEntity. The player is put in SURVIVAL
        // whatever their earlier mode, and a camera packet naming their own entity returns the
        // view to them.
        if (player != null && this.cameraEntity != null) {
            player.setGameMode(GameMode.SURVIVAL);
            EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
            entityPlayer.c.a(new PacketPlayOutCamera(entityPlayer));
            this.cameraEntity.remove();


        }
    }
    public void test(Player player) {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        entityPlayer.bR=entityPlayer.bQ;
    }

    public void sendPacketOpenWindow(Player player,int id,Object title){
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        // title must be an IChatBaseComponent, or the cast throws ClassCastException. Only the
        // packet is sent, with the caller's window id.
        entityPlayer.c.a(new PacketPlayOutOpenWindow( id, Containers.h, ((IChatBaseComponent)title)));
    }
    public void removeCamera(){
        // Requires an earlier createCamera that got past its null-player check; otherwise
        // cameraEntity is null.
        cameraEntity.remove();
    }

    public void createCamera() {
        if (player == null) {
            return;
        }

        EntityPlayer entityPlayer = ((CraftPlayer)player).getHandle();
        EntityArmorStand entityArmorStand = new EntityArmorStand(EntityTypes.d, ((CraftWorld)player.getWorld()).getHandle());

        entityArmorStand.j(true);
        entityArmorStand.m(true);
        entityArmorStand.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());



        // The spawn is sent first so the client knows the stand's entity id before the teleport
        // and camera packets refer to it. The camera packet then makes the client view the scene
        // from the stand.
        entityPlayer.c.a(new PacketPlayOutSpawnEntity(entityArmorStand));
        entityArmorStand.aj().refresh(entityPlayer);
        entityPlayer.c.a(new PacketPlayOutEntityTeleport(entityArmorStand));
        entityPlayer.c.a(new PacketPlayOutCamera(entityArmorStand));
        this.cameraEntity = (LivingEntity) entityArmorStand.getBukkitEntity();
    }

    public LivingEntity getCameraEntity() {
        return cameraEntity;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location=location;
    }
}
