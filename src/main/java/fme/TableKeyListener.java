/*
 * Keys of a page's table: Ctrl+V (or Shift+Insert) pastes the clipboard rows into its CBTabela
 * through on_paste_data.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableKeyListener extends KeyAdapter {
    CBTabela tab;

    TableKeyListener(CBTabela _tab) {
        tab = _tab;
    }
    public void keyPressed(KeyEvent e) {
        if ((e.getKeyCode() == KeyEvent.VK_V && e.isControlDown())
                || (e.getKeyCode() == KeyEvent.VK_INSERT && e.isShiftDown())) {
            e.consume();
            tab.on_paste_data();
        }
    }
}
