/*
 * Prints one page: the page's panels scaled to the paper's width and cut into as many sheets as
 * they need, under a header (the page title) and over a footer (the programme, the page number
 * and the promoter), dx_expand wider than on screen with each scrolled table widened to show all
 * its columns. print_page starts the job on the printer the user chooses; where the machine
 * has no printer, or ficheiro is set, it writes PostScript to a file with the JDK's stream print
 * service.
 */
package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

class CHPrint {
    /** PostScript file to print to instead of a printer; null asks for a printer when there is one. */
    static String ficheiro = null;

    Component page;
    PrinterJob job;
    PageFormat pf;
    /** How much wider than on screen the page prints, so that its tables print whole. */
    int dx_expand = 0;
    Vector alargados = new Vector();
    double escala = 1;
    int margem_x = 0;
    int margem_y = 0;
    String header = "";
    String footer_medida = "";
    String footer_pag = "";
    String footer_promotor = "";

    CHPrint(Component _page) {
        page = _page;
    }
    void start() {
        job = PrinterJob.getPrinterJob();
        pf = job.defaultPage();
    }
    /** PageFormat.LANDSCAPE (0) or PORTRAIT (1). */
    void setOrientation(int o) {
        pf.setOrientation(o);
    }
    /** Scales the page so that w pixels fill the paper's printable width. */
    void scaleToWidth(int w) {
        escala = pf.getImageableWidth() / w;
    }
    /** Height of page content on one sheet, in pixels of the page. */
    double alturaFolha(PageFormat f) {
        return (f.getImageableHeight() - 2 * 20) / escala - margem_y;
    }
    void print_page() {
        try {
            PrintService[] ps = PrintServiceLookup.lookupPrintServices(null, null);
            String f = ficheiro;
            if (f == null && ps.length == 0) f = new File(System.getProperty("user.home"), "fme_impressao.ps").getPath();
            job.setPrintable((Printable) page, pf);
            // the page is printed dx_expand wider, with each scrolled table whole
            alargar(page, Math.max(dx_expand, 0));
            tabelas((Container) page, true);
            dispor(page);
            if (f != null) {
                StreamPrintServiceFactory[] sf = StreamPrintServiceFactory
                    .lookupStreamPrintServiceFactories(null, "application/postscript");
                FileOutputStream out = new FileOutputStream(f);
                StreamPrintService s = sf[0].getPrintService(out);
                job.setPrintService(s);
                job.print();
                s.dispose();
                out.close();
                if (ficheiro == null) javax.swing.JOptionPane.showMessageDialog(null, "Sem impressora: a página foi gravada em " + f);
            } else if (job.printDialog()) job.print();
        } catch (Exception e) {
            javax.swing.JOptionPane.showMessageDialog(null, "Erro ao imprimir: " + e.getMessage(), "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
        } finally {
            for (int i = alargados.size() - 1; i >= 0; i--) {
                Object[] a = (Object[]) alargados.get(i);
                ((Component) a[0]).setBounds((Rectangle) a[1]);
            }
            dispor(page);
            for (int i = 0; i < alargados.size(); i++) {
                Object[] a = (Object[]) alargados.get(i);
                if (a.length > 2) ((JViewport) a[0]).setViewPosition((Point) a[2]);
            }
            alargados.clear();
        }
    }
    /**
     * Widest part of a table of c hidden out of its scroll pane's view; with alargar, each such
     * scroll pane, and what holds it inside the page, is widened by its own hidden part, and its
     * view's place is kept for print_page to put back.
     */
    int tabelas(Container c, boolean alargar) {
        int dx = 0;
        for (int k = 0; k < c.getComponentCount(); k++) {
            Component o = c.getComponent(k);
            if (o instanceof JScrollPane && ((JScrollPane) o).getViewport().getView() != null) {
                JViewport v = ((JScrollPane) o).getViewport();
                int e = v.getView().getWidth() - v.getWidth();
                if (alargar && e > 0) alargados.add(new Object[]{v, v.getBounds(), v.getViewPosition()});
                for (Component p = o; alargar && e > 0 && p != page; p = p.getParent()) alargar(p, e);
                dx = Math.max(dx, e);
            } else if (o instanceof Container) dx = Math.max(dx, tabelas((Container) o, alargar));
        }
        return dx;
    }
    /** Widens c by dx until the job ends, when print_page puts its bounds back. */
    void alargar(Component c, int dx) {
        alargados.add(new Object[]{c, c.getBounds()});
        c.setSize(c.getWidth() + dx, c.getHeight());
    }
    /** Lays c out again and all it holds, shown or not. */
    static void dispor(Component c) {
        if (!(c instanceof Container)) return;
        ((Container) c).doLayout();
        for (int k = 0; k < ((Container) c).getComponentCount(); k++) dispor(((Container) c).getComponent(k));
    }
    /** Draws sheet i of the page, or answers NO_SUCH_PAGE past the last. */
    int print(Graphics g, PageFormat f, int i) {
        double h = alturaFolha(f);
        if (i * h >= page.getHeight()) return Printable.NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(f.getImageableX(), f.getImageableY());
        g2.setFont(new Font("Dialog", Font.BOLD, 9));
        g2.drawString(header, 0, 12);
        g2.setFont(new Font("Dialog", Font.PLAIN, 7));
        int yf = (int) f.getImageableHeight() - 4;
        g2.drawString(footer_medida, 0, yf);
        g2.drawString(footer_pag + " - " + (i + 1), (int) f.getImageableWidth() / 2 - 20, yf);
        g2.drawString(footer_promotor, (int) f.getImageableWidth() - g2.getFontMetrics().stringWidth(footer_promotor), yf);
        g2.translate(0, 20);
        g2.clipRect(0, 0, (int) f.getImageableWidth(), (int) f.getImageableHeight() - 2 * 20);
        g2.scale(escala, escala);
        g2.translate(margem_x, margem_y / 2 - i * h);
        page.printAll(g2);
        g2.dispose();
        return Printable.PAGE_EXISTS;
    }
}
