/*
 * Implements all four ActionEvent callbacks as empty methods, so any call made through this class
 * records nothing and does nothing.
 */
package com.dorrano.analytic.action;

public class ActionEventFactory implements ActionEvent {

	@Override
	public void trackCount(String resource, String[] levels, int num) {
		
	}

	@Override
	public void trackMilestone(String milestone) {
		
	}

	@Override
	public void trakBuyItem(String currency, String money, String[] levels,
			int number, int num) {
		
	}

	@Override
	public void trackTutorialEvent(String param1, int param2, String param3) {
		
	}

}
