// Small stand-in for the game maker's engine class of this name: the listener of engine events.
package com.dorrano.event;

public interface IEventListener {
	void prePerformEvent(DorraNoEvent e);

	void performEvent(DorraNoEvent e);

	void postPerformEvent(DorraNoEvent e);
}
