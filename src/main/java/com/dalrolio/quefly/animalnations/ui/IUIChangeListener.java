/*
 * Single callback that BagItemView and PopupUI register on UIChangedLayout views.
 */
package com.dalrolio.quefly.animalnations.ui;

public interface IUIChangeListener {
	public void onContentChanged();
}
