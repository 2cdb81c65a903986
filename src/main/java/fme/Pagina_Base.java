/*
 * What the main window asks of each page: its parameters and help page, clearing, validation and
 * printing (each page is the Printable of its own print job).
 */
package fme;

import java.util.HashMap;

interface Pagina_Base extends java.awt.print.Printable {
    void set_params(String tag, HashMap params);
    String getHelpPage();
    void clear_page();
    CHValid_Grp validar_pg();
    void print_page();
}
