/*
 * Forwards each mouse click on the copy-row button to Frame_EfeitoIncentivo, which calls
 * CBData.EfeitoIncentivo.on_copy_row; other mouse events are left to MouseAdapter's defaults.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_EfeitoIncentivo_jButton_EfeitoIncentivoCopy_mouseAdapter
     extends MouseAdapter {
	Frame_EfeitoIncentivo adaptee;


	Frame_EfeitoIncentivo_jButton_EfeitoIncentivoCopy_mouseAdapter(Frame_EfeitoIncentivo
	    adaptee) {
		this.adaptee = adaptee;
	}


	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_EfeitoIncentivoCopy_mouseClicked(e);
	}
}
