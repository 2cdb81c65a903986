/*
 * Relays mouse clicks on the row-delete button to Frame_ECommerce, which deletes a row through
 * CBData.ECommerce and repaints.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_ECommerce_jButton_ECommerceDel_mouseAdapter extends MouseAdapter {
	
	Frame_ECommerce adaptee;
	
	Frame_ECommerce_jButton_ECommerceDel_mouseAdapter(Frame_ECommerce adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_ECommerceDel_mouseClicked(e);
	}
}
