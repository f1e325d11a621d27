// Stand-in for Forge 47: tick events, posted at the START and the END of each tick.
package net.minecraftforge.event;

public class TickEvent {

    public enum Phase {
        START, END
    }

    public final Phase phase;

    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) {
            super(phase);
        }
    }
}
