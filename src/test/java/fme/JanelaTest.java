/*
 * The main window lists every page and shows the one chosen; every page comes from Paginas with
 * its tables bound to the data sets.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The pages come from Paginas, which Base fills once per test class.
 */
public class JanelaTest extends Base {

    @Test
    public void janelaListaEMostraCadaPagina() throws Exception {
        // The keys are in a different order from Paginas.lista, so each page is found by its
        // caption and not by its index.
        final String[] chaves = {"ECommerce", "EfeitoIncentivo", "Industria40", "Mercados", "DR_SNC", "QuadrosTecn_2",
            "IdProm_3", "Proj_1", "Indic", "Financ", "Evolucao_Visao", "DescProj", "CriteriosSelecao3",
            "CriteriosSelecao4", "Uploads", "QInv"};
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                fmeApp f = new fmeApp();
                f.setVisible(true);
                assertEquals(16, f.lista.getModel().getSize());
                for (int i = 0; i < chaves.length; i++) {
                    String caption = fmeApp.Paginas.getCaption(chaves[i]);
                    int k = 0;
                    while (k < 16 && !f.lista.getModel().getElementAt(k).equals(caption)) k++;
                    assertTrue(chaves[i], k < 16);
                    // Selecting the row runs mostrar at once through the listener.
                    f.lista.setSelectedIndex(k);
                    // The view is the wrapper panel that mostrar builds, and its first child is
                    // the page.
                    JComponent w = (JComponent) f.area.getViewport().getView();
                    assertSame(fmeApp.Paginas.getPage(chaves[i]), w.getComponent(0));
                    assertTrue(fmeApp.Paginas.getPage(chaves[i]).isVisible());
                    assertEquals(chaves[i], w.getComponent(0).getSize().height, w.getComponent(0).getHeight());
                    // With width 1000, every page must be 965 pixels wide.
                    assertEquals(chaves[i], fmeApp.width - 35, w.getComponent(0).getWidth());
                }
                f.dispose();
            }
        });
    }

    @Test
    public void resumoDeVendasCabeNoSeuBloco() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                fmeApp f = new fmeApp();
                f.setVisible(true);
                f.mostrar("Mercados");
                f.validate();
                JScrollPane s = ((Frame_Mercados) fmeApp.Paginas.getPage("Mercados")).getJScrollPane_Mercados2();
                JTable t = (JTable) s.getViewport().getView();
                // The Mercados2 summary table must fit its block with neither scroll bar.
                assertFalse(s.getHorizontalScrollBar().isVisible() || s.getVerticalScrollBar().isVisible());
                for (int c = 0; c < t.getColumnCount(); c++) {
                    // Row -1 asks the renderer for the header cell. Its preferred size must fit
                    // within both the header height and the column width.
                    Dimension d = t.getTableHeader().getDefaultRenderer()
                        .getTableCellRendererComponent(t, t.getColumnName(c), false, false, -1, c).getPreferredSize();
                    assertTrue(t.getColumnName(c), d.height <= s.getColumnHeader().getHeight() && d.width <= t.getColumnModel().getColumn(c).getWidth());
                }
                f.dispose();
            }
        });
    }

    @Test
    public void cadaTabelaFicaLigadaAoQuadroDaSuaPagina() {
        int n = 0;
        for (int i = 0; i < CBData.todos.size(); i++) {
            Object o = CBData.todos.get(i);
            // Only plain CBTabela data sets are checked; CBTabela_Campos ones are skipped.
            if (!(o instanceof CBTabela) || o instanceof CBTabela_Campos) continue;
            CBTabela t = (CBTabela) o;
            assertTrue(t.tag, t.started);
            // Two data sets report the page names "PTrabalho" and "QuadrosTecn", which map to the
            // keys "IdProm_3" and "QuadrosTecn_2".
            assertTrue(t.tag, fmeApp.Paginas.getPage(t.getPagina().equals("PTrabalho") ? "IdProm_3"
                : t.getPagina().equals("QuadrosTecn") ? "QuadrosTecn_2" : t.getPagina()).isAncestorOf(t.handler.j));
            // The JTable must show exactly one row per data row.
            assertEquals(t.tag, t.dados.size(), t.handler.j.getRowCount());
            n++;
        }
        // The number of plain tables, which changes whenever a table is added or removed.
        assertEquals(19, n);
    }
}
