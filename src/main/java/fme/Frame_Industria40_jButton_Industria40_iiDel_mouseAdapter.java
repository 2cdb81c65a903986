/*
 * Relays mouse clicks on the ii table's row-delete button to Frame_Industria40, which asks
 * CBData.Industria40_ii to delete a row.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_Industria40_jButton_Industria40_iiDel_mouseAdapter extends MouseAdapter {

	Frame_Industria40 adaptee;

	Frame_Industria40_jButton_Industria40_iiDel_mouseAdapter(Frame_Industria40 adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_Industria40_iiDel_mouseClicked(e);
	}
}
