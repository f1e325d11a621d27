// Stand-in for Forge 47: posted when the server stops.
package net.minecraftforge.event.server;

public class ServerStoppingEvent {
}
