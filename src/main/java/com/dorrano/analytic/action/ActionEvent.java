/*
 * Declares analytics callbacks for counted resources, milestones, item purchases and tutorial
 * steps, each taking caller-supplied labels and numbers.
 */
package com.dorrano.analytic.action;

public interface ActionEvent {
	public void trackCount(String resource, String[] levels, int num);
	public void trackMilestone(String milestone);
	public void trakBuyItem(String currency, String money, String[] levels, int number, int num);
	public void trackTutorialEvent(String param1, int param2, String param3);
}
