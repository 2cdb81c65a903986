/*
 * Forwards each mouse click on the delete-row button to Frame_EfeitoIncentivo, which calls
 * CBData.EfeitoIncentivo.on_del_row; other mouse events keep MouseAdapter's empty defaults.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_EfeitoIncentivo_jButton_EfeitoIncentivoDel_mouseAdapter
     extends MouseAdapter {
	Frame_EfeitoIncentivo adaptee;


	Frame_EfeitoIncentivo_jButton_EfeitoIncentivoDel_mouseAdapter(Frame_EfeitoIncentivo
	    adaptee) {
		this.adaptee = adaptee;
	}


	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_EfeitoIncentivoDel_mouseClicked(e);
	}
}
