/*
 * Prints one page: the page's panels scaled to the paper's width and cut into as many sheets as
 * they need, under a header (the page title) and over a footer (the programme, the page number
 * and the promoter). print_page starts the job on the printer the user chooses; where the machine
 * has no printer, or ficheiro is set, it writes PostScript to a file with the JDK's stream print
 * service.
 */
package fme;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;

class CHPrint {
    /** PostScript file to print to instead of a printer; null asks for a printer when there is one. */
    static String ficheiro = null;

    Component page;
    PrinterJob job;
    PageFormat pf;
    int dx_expand = 0;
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
        }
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
