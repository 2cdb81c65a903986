/*
 * Common frame of the pages built in the style of Frame_ECommerce: a null layout with the title
 * and programme labels, blocks placed one under the other by the y/h layout cursor (getSize
 * reports y+h+10), the row buttons of a table, text areas with their character counters, and the
 * Pagina_Base work of set_params, printing and validation. validar adds a page's data-set groups.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

abstract class Frame_Pagina extends JInternalFrame implements Pagina_Base {
    private static final long serialVersionUID = 1L;
    CHPrint print_handler;
    JPanel jContentPane;
    String tag = "";
    int y = 40;
    int h = 0;
    private String helpPage = null;

    Frame_Pagina(String titulo) {
        setSize(fmeApp.width - 35, 1000);
        jContentPane = new JPanel(null);
        jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jContentPane.add(new LabelTitulo(titulo), null);
        jContentPane.add(new Label2020(), null);
        setContentPane(jContentPane);
        setResizable(false);
        setBorder(null);
    }
    public Dimension getSize() {
        return new Dimension(fmeApp.width - 35, y + h + 10);
    }
    public void set_params(String _tag, HashMap params) {
        tag = _tag;
        helpPage = params.get("guia") != null ? (String) params.get("guia") : "1";
    }
    public String getHelpPage() { return helpPage; }

    /** A new block of height altura under the last one, titled titulo. */
    JPanel bloco(String titulo, int altura) {
        JPanel p = new JPanel(null);
        p.setOpaque(false);
        p.setBorder(fmeComum.blocoBorder);
        p.setBounds(new Rectangle(15, y += h + 10, fmeApp.width - 60, h = altura));
        JLabel l = new JLabel(titulo);
        l.setFont(fmeComum.letra_bold);
        l.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
        p.add(l, null);
        jContentPane.add(p, null);
        return p;
    }
    /** A table in a scroll pane of the block p, at yy with height hh. */
    JScrollPane tabela(JPanel p, JTable t, int yy, int hh) {
        JScrollPane s = new JScrollPane();
        s.setBounds(new Rectangle(10, yy, fmeApp.width - 90, hh));
        t.setFont(fmeComum.letra);
        t.setRowHeight(18);
        t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        s.setViewportView(t);
        p.add(s, null);
        return s;
    }
    JTable_Tip novaTabela() {
        return new JTable_Tip(45, fmeApp.width - 90);
    }
    /** A button of block p at x, y whose clicks go to m. */
    JButton botao(JPanel p, Icon icon, String tip, int x, int yy, MouseListener m) {
        JButton b = new JButton(icon);
        b.setToolTipText(tip);
        b.setMargin(new Insets(0, 0, 0, 0));
        b.setBounds(new Rectangle(x, yy, 30, 22));
        b.addMouseListener(m);
        p.add(b, null);
        return b;
    }
    /** A button that runs op ("add", "ins", "del") on the table named. */
    JButton botao(JPanel p, Icon icon, String tip, int x, int yy, final String tabela, final String op) {
        return botao(p, icon, tip, x, yy, new MouseAdapter() {
            public void mouseClicked(MouseEvent e) { linha(tabela, op); }
        });
    }
    /** New, insert and delete buttons at the right of block p. */
    void botoes(JPanel p, String tabela) {
        botao(p, fmeComum.novaLinha, "Nova Linha", fmeApp.width - 185, 8, tabela, "add");
        botao(p, fmeComum.inserirLinha, "Inserir Linha", fmeApp.width - 145, 8, tabela, "ins");
        botao(p, fmeComum.apagarLinha, "Apagar Linha", fmeApp.width - 105, 8, tabela, "del");
    }
    /** The data set of the table named, for the row buttons. */
    CBTabela tabela(String nome) { return null; }
    void linha(String tabela, String op) {
        CBTabela t = tabela(tabela);
        if (op.equals("add")) t.on_add_row();
        if (op.equals("ins")) t.on_ins_row();
        if (op.equals("del")) t.on_del_row();
        if (t.handler != null) { t.handler.j.revalidate(); t.handler.j.repaint(); }
    }
    /** A text area of block p at yy, with its counter label placed above its right end. */
    JTextArea texto(JPanel p, int yy, int hh, JLabel count, final String campo) {
        JTextArea j = new JTextArea();
        j.setLineWrap(true);
        j.setWrapStyleWord(true);
        j.setMargin(new Insets(5, 5, 5, 5));
        j.setFont(fmeComum.letra);
        j.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) { on_texto(campo); }
        });
        JScrollPane s = new JScrollPane(j);
        s.setBounds(new Rectangle(15, yy, fmeApp.width - 90, hh));
        p.add(s, null);
        count.setBounds(new Rectangle(fmeApp.width - 275, yy - 18, 200, 18));
        count.setFont(fmeComum.letra_pequena);
        count.setForeground(Color.GRAY);
        count.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        p.add(count, null);
        return j;
    }
    /** A key was released in the text area of that field. */
    void on_texto(String campo) { }

    public void print_page() {
        String caption = fmeApp.Paginas.getCaption(tag);
        print_handler = new CHPrint(this);
        print_handler.start();
        print_handler.setOrientation(0);
        print_handler.dx_expand = print_handler.tabelas(this, false);
        print_handler.scaleToWidth((int) (1.05 * (fmeApp.width - 60 + print_handler.dx_expand)));
        print_handler.margem_x = 10;
        print_handler.margem_y = 50;
        print_handler.header = _lib.get_titulo(caption);
        print_handler.footer_medida = fmeComum.title;
        print_handler.footer_pag = _lib.get_pagina(caption);
        print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
        print_handler.print_page();
    }
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        return print_handler.print(g, pf, pageIndex);
    }
    public CHValid_Grp validar_pg() {
        CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
        validar(grp);
        return grp;
    }
    abstract void validar(CHValid_Grp grp);
}
