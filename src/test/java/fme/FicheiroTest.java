/*
 * Save, new, open, validate and print, as the main window's menu runs them.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Point;
import java.io.File;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

/**
 * Base clears the data before each test, so values set by one test do not reach the next.
 */
public class FicheiroTest extends Base {

    @Test
    public void aplicacaoSobreviveAGravarNovoEAbrir() throws Exception {
        // The markup characters and accents check escaping in the XML and the UTF-8 text.
        CBData.ECommerceTxt.PAG.jTextArea_Fundamenta[0].setText("Texto <com> & acentos ção");
        // The table shows "Sim" but keeps "S", as checked after the file is opened again.
        CBData.ECommerce.handler.setValueAt("Sim", 2, 1, false);
        CBData.DR_SNC.handler.setValueAt("1000", 0, 2, false);
        CBData.Mercados.handler.setValueAt("Vendas", 0, 0, false);
        // The country typed on the Mercados table is expected back as the code "ES" from
        // Mercados3.
        CBData.Mercados.handler.setValueAt("Espanha", 0, 3, false);
        CBData.Mercados.handler.setValueAt("250", 0, 5, false);
        CBData.PMELider.P.getJCheckBox_PMELider_Sim().doClick();
        CBData.Uploads.P.jCheckBox_Aplicavel_5.doClick();
        String xml = CBData.xml();
        // Kept so the test can check that opening a file leaves the row height of the Tipologia
        // table unchanged.
        int altura = CBData.Tipologia.handler.j.getRowHeight(0);
        CBData.novo();
        // These checks show that novo really cleared data, so the later match proves the load
        // restored it.
        assertEquals("", CBData.DR_SNC.getColValue("val_p1", 0));
        assertNotEquals(xml, CBData.xml());
        CBData.abrir(xml);
        // The same XML before saving and after opening means every saved value survives the round
        // trip.
        assertEquals(xml, CBData.xml());
        assertEquals("Texto <com> & acentos ção", CBData.ECommerceTxt.PAG.jTextArea_Fundamenta[0].getText());
        assertEquals("S", CBData.ECommerce.getColValue("na_empresa", 2));
        assertEquals("ES", CBData.Mercados3.getColValue("pais", 0));
        assertEquals(altura, CBData.Tipologia.handler.j.getRowHeight(0));
    }

    @Test
    public void validarAplicacaoVaziaListaObrigatorios() throws Exception {
        final Vector v = fmeApp.erros();
        String todas = "";
        for (int i = 0; i < v.size(); i++) todas += ((Object[]) v.get(i))[1] + "\n";
        assertTrue(todas, todas.contains("Tipologia - Preenchimento obrigatório"));
        assertTrue(todas, todas.contains("PME Líder? - Preenchimento obrigatório"));
        assertTrue(todas, todas.contains("Tomei conhecimento e declaro... - Preenchimento obrigatório"));
        assertTrue(todas, todas.contains("Demonstração de Resultados obrigatória para o ano 2021"));
        // Swing is built on the event dispatch thread. A failed assertion there comes back through
        // invokeAndWait and fails the test.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                fmeApp f = new fmeApp();
                f.setVisible(true);
                int n = 0;
                for (int i = 0; i < v.size(); i++) {
                    Object[] e = (Object[]) v.get(i);
                    // Only messages owned by the BensServProj table are used, so ir_para takes its
                    // table branch.
                    if (((CHValid_Msg) e[1]).grp.owner != CBData.BensServProj) continue;
                    f.ir_para(e);
                    n++;
                    // The table's scroll pane bounds, converted into the page view's coordinates,
                    // must meet the visible part of the page area.
                    JScrollPane s = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, CBData.BensServProj.handler.j);
                    assertTrue(f.area.getViewport().getViewRect().intersects(
                        SwingUtilities.convertRectangle(s.getParent(), s.getBounds(), f.area.getViewport().getView())));
                }
                // Proves the loop checked at least one message, because with no match it would
                // pass without checking anything.
                assertTrue(n > 0);
                f.dispose();
            }
        });
    }

    @Test
    public void imprimirPaginaDaFicheiroPostScript() throws Exception {
        File f = File.createTempFile("fme", ".ps");
        // Printing is expected to go to this file. Resetting it in finally keeps later tests from
        // writing here even if printing throws.
        CHPrint.ficheiro = f.getPath();
        try {
            ((Pagina_Base) fmeApp.Paginas.getPage("ECommerce")).print_page();
            ((Pagina_Base) fmeApp.Paginas.getPage("Mercados")).print_page();
        } finally {
            CHPrint.ficheiro = null;
        }
        // Checks only that a sizeable output was written, not what it contains.
        assertTrue(f.length() > 1000);
        f.delete();
    }

    @Test
    public void imprimirMostraAsColunasForaDeVista() throws Exception {
        final File f = File.createTempFile("fme", ".ps");
        CHPrint.ficheiro = f.getPath();
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    fmeApp a = new fmeApp();
                    a.setVisible(true);
                    a.mostrar("DR_SNC");
                    a.validate();
                    final JViewport v = (JViewport) CBData.DR_SNC.handler.j.getParent();
                    // The table is scrolled 100 pixels right. w[0] keeps the starting viewport
                    // width and w[1] the largest width seen while printing.
                    v.setViewPosition(new Point(100, 0));
                    final int[] w = {v.getWidth(), 0};
                    v.addChangeListener(new ChangeListener() {
                        public void stateChanged(ChangeEvent e) { w[1] = Math.max(w[1], v.getWidth()); }
                    });
                    a.imprimir();
                    // During printing the viewport grew to the full table width, and afterwards
                    // its width and scroll position were put back.
                    assertEquals(CBData.DR_SNC.handler.j.getWidth(), w[1]);
                    assertEquals(w[0], v.getWidth());
                    assertEquals(new Point(100, 0), v.getViewPosition());
                    a.dispose();
                }
            });
        } finally {
            CHPrint.ficheiro = null;
        }
        assertTrue(f.length() > 1000);
        f.delete();
    }
}
