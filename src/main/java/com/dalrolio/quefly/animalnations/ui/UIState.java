/*
 * Plain int codes for UI states, from UI_INITIAL (0) to UI_RESULT (4), with no behavior.
 */
package com.dalrolio.quefly.animalnations.ui;

public class UIState {

	public final static int UI_INITIAL							= 0x00000000;
	public final static int UI_MAKE								= 0x00000001;
	public final static int UI_TOUCH_NATIVESTORAGE			    = 0x00000002;
	public final static int UI_TOUCH_COOPERATION_FINISHED	    = 0x00000003;	
	public final static int UI_RESULT							= 0x00000004;
}
