/*
 * Relays mouse clicks on the row-copy button to Frame_ECommerce, which asks CBData.ECommerce to
 * copy a row.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_ECommerce_jButton_ECommerceCopy_mouseAdapter extends MouseAdapter {
	
	Frame_ECommerce adaptee;

	Frame_ECommerce_jButton_ECommerceCopy_mouseAdapter(Frame_ECommerce adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_ECommerceCopy_mouseClicked(e);
	}
}
