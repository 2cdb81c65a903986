/*
 * The main window: the list of page captions on the left, the chosen page on the right, and the
 * Ficheiro menu with new, open, save, validate and print. main creates the pages (Paginas), then
 * the data sets (CBData), and opens the window.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class fmeApp extends JFrame {
    private static final long serialVersionUID = 1L;
    /**
     * Base width of the page area. The window is width + 320 wide, which leaves room for the
     * 300-pixel caption list, and JanelaTest expects each shown page to be width - 35 wide, so 965
     * pixels with 1000.
     */
    static int width = 1000;

    /** The pages, one instance of each, by key, with their captions. */
    static class Paginas {
        /**
         * Each row is {key, caption}. The key names the class fme.Frame_<key> and is the key into
         * paginas. The row order is the order of the window's caption list, so a list index is
         * also a row index here.
         */
        static String[][] lista = {
            {"Proj_1", "Pág. 1 - Dados do Projeto - Tipologia"},
            {"IdProm_3", "Pág. 2 - Promotor - PME Líder e Postos de Trabalho"},
            {"Mercados", "Pág. 3 - Mercados"},
            {"DR_SNC", "Pág. 4 - Demonstração de Resultados"},
            {"Evolucao_Visao", "Pág. 5 - Evolução e Visão Estratégica"},
            {"DescProj", "Pág. 6 - Descrição do Projeto"},
            {"QInv", "Pág. 7 - Quadro de Investimentos"},
            {"QuadrosTecn_2", "Pág. 8 - Contratação de Quadros Técnicos"},
            {"EfeitoIncentivo", "Pág. 9 - Efeito Incentivo"},
            {"ECommerce", "Pág. 10 - E-commerce e Transformação Digital"},
            {"Industria40", "Pág. 11 - Indústria 4.0"},
            {"Indic", "Pág. 12 - Indicadores de Realização"},
            {"Financ", "Pág. 13 - Fontes de Financiamento"},
            {"CriteriosSelecao3", "Pág. 14 - Critérios de Seleção - Domínios Prioritários"},
            {"CriteriosSelecao4", "Pág. 15 - Critérios de Seleção - Fundamentação"},
            {"Uploads", "Pág. 16 - Documentos para Upload"}};
        /**
         * Maps each key to its JInternalFrame page. It is empty until criar runs, and Base relies
         * on that to start the program only once.
         */
        static HashMap paginas = new HashMap();

        /** Creates every page (Frame_ and its key) and gives it its tag. */
        static void criar() throws Exception {
            // Clearing first means that, after a repeated call, only pages of the current lista
            // remain.
            paginas.clear();
            for (int i = 0; i < lista.length; i++) {
                // The class is found by name, so "QInv" loads fme.Frame_QInv. A missing class, or
                // one without an accessible no-argument constructor, throws out of criar and so
                // out of iniciar and main. The class must also be both a JInternalFrame and a
                // Pagina_Base, or the casts fail.
                JInternalFrame p = (JInternalFrame) Class.forName("fme.Frame_" + lista[i][0]).newInstance();
                ((Pagina_Base) p).set_params(lista[i][0], new HashMap());
                ((javax.swing.plaf.basic.BasicInternalFrameUI) p.getUI()).setNorthPane(null);
                paginas.put(lista[i][0], p);
            }
        }
        /**
         * Gives null for a key that is not in paginas, including before criar has run.
         */
        static JInternalFrame getPage(String key) {
            return (JInternalFrame) paginas.get(key);
        }
        /**
         * A linear search that gives "" for an unknown tag.
         */
        static String getCaption(String tag) {
            for (int i = 0; i < lista.length; i++) if (lista[i][0].equals(tag)) return lista[i][1];
            return "";
        }
    }

    /**
     * Holds the captions in the order of Paginas.lista, so the selection listener can map an index
     * straight back to a page key.
     */
    JList lista;
    JScrollPane area = new JScrollPane();
    /**
     * Key of the page on show. The constructor selects the first row, so this is "Proj_1" before
     * the window appears. novo and abrir reuse it to show the same page again.
     */
    String pagina = null;
    /**
     * The last file opened or saved. It sets the choosers' starting place and preselected file,
     * and novo resets it.
     */
    File ficheiro = null;

    /** Creates the pages and the data sets, as the program starts. */
    static void iniciar() throws Exception {
        // Pages are created before the data sets. main and Base both follow this order, and
        // JanelaTest expects each data set's table to sit inside its page.
        Paginas.criar();
        CBData.criar();
    }

    fmeApp() {
        super(fmeComum.title);
        String[] c = new String[Paginas.lista.length];
        for (int i = 0; i < c.length; i++) c[i] = Paginas.lista[i][1];
        lista = new JList(c);
        lista.addListSelectionListener(new ListSelectionListener() {
            // The index is -1 when the selection is cleared, so the guard keeps mostrar from
            // getting a bad row.
            public void valueChanged(ListSelectionEvent e) {
                if (lista.getSelectedIndex() >= 0) mostrar(Paginas.lista[lista.getSelectedIndex()][0]);
            }
        });
        // A mouse-wheel step of 20 pixels, because the pages are tall.
        area.getVerticalScrollBar().setUnitIncrement(20);
        JSplitPane s = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(lista), area);
        s.setDividerLocation(300);
        getContentPane().add(s, BorderLayout.CENTER);
        JMenuBar mb = new JMenuBar();
        JMenu m = new JMenu("Ficheiro");
        // Each item gets a Ctrl accelerator: Ctrl+N, O, S, L, P and Q.
        m.add(item("Novo", KeyEvent.VK_N, new ActionListener() { public void actionPerformed(ActionEvent e) { novo(); } }));
        m.add(item("Abrir...", KeyEvent.VK_O, new ActionListener() { public void actionPerformed(ActionEvent e) { abrir(); } }));
        m.add(item("Gravar...", KeyEvent.VK_S, new ActionListener() { public void actionPerformed(ActionEvent e) { gravar(); } }));
        m.add(item("Validar", KeyEvent.VK_L, new ActionListener() { public void actionPerformed(ActionEvent e) { validar(); } }));
        m.add(item("Imprimir página", KeyEvent.VK_P, new ActionListener() { public void actionPerformed(ActionEvent e) { imprimir(); } }));
        m.addSeparator();
        m.add(item("Sair", KeyEvent.VK_Q, new ActionListener() { public void actionPerformed(ActionEvent e) { dispose(); } }));
        mb.add(m);
        setJMenuBar(mb);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(width + 320, 800);
        // Selecting the first row fires the listener, which shows that page and sets pagina.
        lista.setSelectedIndex(0);
    }
    static JMenuItem item(String nome, int tecla, ActionListener a) {
        JMenuItem i = new JMenuItem(nome);
        i.setAccelerator(KeyStroke.getKeyStroke(tecla, ActionEvent.CTRL_MASK));
        i.addActionListener(a);
        return i;
    }

    /** Shows the page of that key on the right. */
    void mostrar(String key) {
        // The page is placed at 0,0 in a new panel with a null layout. The panel's preferred size,
        // equal to the page's size, gives the scroll pane its scrollable extent. Adding the page
        // to the new panel takes it out of the previous wrapper.
        JInternalFrame p = Paginas.getPage(key);
        pagina = key;
        p.setVisible(true);
        p.setSize(p.getSize());
        p.setPreferredSize(p.getSize());
        JPanel w = new JPanel(null);
        w.setPreferredSize(p.getSize());
        p.setLocation(0, 0);
        w.add(p);
        area.setViewportView(w);
        int i = 0;
        while (!Paginas.lista[i][0].equals(key)) i++;
        // Only changing a selection that differs stops the listener from calling mostrar again for
        // the same page.
        if (lista.getSelectedIndex() != i) lista.setSelectedIndex(i);
    }

    void novo() {
        // Any answer but Yes, including closing the dialog, leaves the data alone.
        if (JOptionPane.showConfirmDialog(this, "Limpar todos os dados?", "Novo", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
        CBData.novo();
        ficheiro = null;
        // Shows the current page again after the data is cleared.
        mostrar(pagina);
    }
    void abrir() {
        // A null file starts the chooser in the user's default directory. A file starts it in that
        // file's folder.
        JFileChooser fc = new JFileChooser(ficheiro);
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
        try {
            // Reads the whole file as UTF-8, the same encoding gravar writes. If the read or the
            // load throws, the error dialog shows and both ficheiro and the view stay as they
            // were.
            CBData.abrir(new String(Files.readAllBytes(fc.getSelectedFile().toPath()), "UTF-8"));
            ficheiro = fc.getSelectedFile();
            mostrar(pagina);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Erro ao abrir: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }
    void gravar() {
        JFileChooser fc = new JFileChooser(ficheiro);
        // Proposes the previous name, so saving again takes one confirmation.
        if (ficheiro != null) fc.setSelectedFile(ficheiro);
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        try {
            // Files.write with no options truncates an existing file, so its old content is
            // replaced.
            Files.write(fc.getSelectedFile().toPath(), CBData.xml().getBytes("UTF-8"));
            ficheiro = fc.getSelectedFile();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Erro ao gravar: " + e.getMessage(), "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** The error list: {page key, CHValid_Msg} for every message of every page. */
    static Vector erros() {
        Vector v = new Vector();
        for (int i = 0; i < Paginas.lista.length; i++) {
            // Pages are checked in caption order. A null group means the page has nothing to
            // report.
            CHValid_Grp g = ((Pagina_Base) Paginas.getPage(Paginas.lista[i][0])).validar_pg();
            if (g == null) continue;
            Vector m = g.all_msgs(new Vector());
            // Each message is paired with its page key so ir_para can show that page. For example,
            // two messages on Mercados give two entries {"Mercados", message}.
            for (int k = 0; k < m.size(); k++) v.add(new Object[]{Paginas.lista[i][0], m.get(k)});
        }
        return v;
    }
    /** Shows the error list; choosing an entry shows its page and field. */
    void validar() {
        final Vector v = erros();
        if (v.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Não foram encontrados erros.", "Validar", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String[] t = new String[v.size()];
        for (int i = 0; i < t.length; i++) {
            Object[] e = (Object[]) v.get(i);
            CHValid_Msg m = (CHValid_Msg) e[1];
            // Each line reads page caption :: group title :: message text. Index i of t matches
            // index i of v, which is how a click finds its entry.
            t[i] = Paginas.getCaption((String) e[0]) + " :: " + m.grp.titulo + " :: " + m;
        }
        final JList l = new JList(t);
        l.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent ev) {
                if (l.getSelectedIndex() >= 0) ir_para((Object[]) v.get(l.getSelectedIndex()));
            }
        });
        // The dialog is not modal, so the user can work on the pages with the error list still
        // open. Its title carries the number of errors.
        javax.swing.JDialog d = new javax.swing.JDialog(this, "Erros de validação (" + t.length + ")", false);
        d.getContentPane().add(new JScrollPane(l));
        d.setSize(900, 300);
        d.setLocationRelativeTo(this);
        d.setVisible(true);
    }
    /** Shows the page of an error list entry and puts the focus on its field or table. */
    void ir_para(Object[] e) {
        mostrar((String) e[0]);
        CHValid_Msg m = (CHValid_Msg) e[1];
        JComponent c = null;
        // A record's field is found by the message's tag, and a table's focus target is its
        // JTable. If neither is found, c stays null and only the page is shown.
        if (m.grp.owner instanceof CBRegisto) {
            CHCampo f = ((CBRegisto) m.grp.owner).getByName(m.tag);
            if (f != null) c = f.getComponent();
        } else if (m.grp.owner instanceof CBTabela && ((CBTabela) m.grp.owner).handler != null)
            c = ((CBTabela) m.grp.owner).handler.j;
        if (c != null) {
            // A table or text area scrolls only its own viewport, so the page is scrolled to the
            // scroll pane that holds it.
            JComponent s = c.getParent() instanceof javax.swing.JViewport ? (JComponent) c.getParent().getParent() : c;
            // The rectangle covers all of s in its own coordinates, so the enclosing viewports
            // scroll to bring the whole component into view where it fits.
            s.scrollRectToVisible(new java.awt.Rectangle(s.getSize()));
            c.requestFocusInWindow();
        }
    }
    void imprimir() {
        // Does nothing before any page has been shown. Each page prints itself as its own
        // Printable.
        if (pagina != null) ((Pagina_Base) Paginas.getPage(pagina)).print_page();
    }

    public static void main(String[] args) throws Exception {
        // Pages and data sets are built on the main thread. The window is built and shown on the
        // event dispatch thread.
        iniciar();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fmeApp f = new fmeApp();
                f.setLocationRelativeTo(null);
                f.setVisible(true);
            }
        });
    }
}
