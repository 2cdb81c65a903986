/*
 * Forwards each mouse click on the insert-row button to Frame_EfeitoIncentivo, which calls
 * CBData.EfeitoIncentivo.on_ins_row; other mouse events keep MouseAdapter's empty defaults.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_EfeitoIncentivo_jButton_EfeitoIncentivoIns_mouseAdapter
     extends MouseAdapter {
	Frame_EfeitoIncentivo adaptee;


	Frame_EfeitoIncentivo_jButton_EfeitoIncentivoIns_mouseAdapter(Frame_EfeitoIncentivo
	    adaptee) {
		this.adaptee = adaptee;
	}


	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_EfeitoIncentivoIns_mouseClicked(e);
	}
}
