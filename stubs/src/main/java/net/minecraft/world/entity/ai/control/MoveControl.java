// Stand-in for Minecraft (not the real one): only what CoreLib calls.
package net.minecraft.world.entity.ai.control;

public class MoveControl {
    private double wantedX, wantedY, wantedZ, speedModifier;
    private boolean wanted;

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        wanted = true;
    }

    public boolean hasWanted() { return wanted; }
    public double getWantedX() { return wantedX; }
    public double getWantedY() { return wantedY; }
    public double getWantedZ() { return wantedZ; }
    public double getSpeedModifier() { return speedModifier; }
}
