/*
 * Builds an absolutely positioned page with a row table for e-commerce and digital transformation
 * entries above a block of two wrapped text areas, and hands the data work to CBData.ECommerce and
 * CBData.ECommerceTxt. The fields y and h act as a layout cursor: the table panel sets them to its
 * top and height, the text panel is placed at y+h+10 and takes over h, and getSize reports y+h+10
 * as the page height. repaint_panels_i grows the table and shifts the text panel so that this
 * height stays right. print_page must run before print, since it creates the print handler that
 * print uses.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_ECommerce extends JInternalFrame implements Pagina_Base{
    
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	
	private JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	
	private JPanel jPanel_ECommerce = null;	
	private JLabel jLabel_ECommerce = null;

	private JScrollPane jScrollPane_ECommerce = null;
	private JTable_Tip jTable_ECommerce = null;
	
	private JButton jButton_ECommerceCopy = null;
	private JButton jButton_ECommerceDel = null;
	
	/**
	 * Sizes the three Fundamenta arrays; getJPanel_Fundamenta supplies label texts only for
	 * indexes 0 and 1.
	 */
	int n_txt = 2;
	
	private JPanel jPanel_Fundamenta = null;
	private JLabel jLabel_Fundamenta = null;
	private JLabel jlabel_Fundamenta[] = new JLabel[n_txt];
	public JScrollPane jScrollPane_Fundamenta[] = new JScrollPane[n_txt];
	public JTextArea jTextArea_Fundamenta[] = new JTextArea[n_txt];
	public JLabel jLabel_Count_i[] = new JLabel[n_txt];
	/**
	 * When true, set_NA shows only the "Não aplicável" label and hides both blocks.
	 */
	public boolean NA = false;
	private JLabel jLabel_NA = null;
	
	String tag = "";
	/**
	 * Layout cursor: y is the top of the last placed block and h is its height, while y_aux is the
	 * running vertical offset inside the text panel as it is built.
	 */
	int y = 40;
	int h = 0;
	int y_aux = 0;
	
	public Frame_ECommerce() {
		super();
		initialize();
	}
	/**
	 * Changes visibility only; the table and text data are left as they are.
	 */
	public void set_NA(boolean ok){
	    System.out.println("set_NA "+ok);
				NA = ok;
				jLabel_NA.setVisible(NA);
				jPanel_ECommerce.setVisible(!NA);
				jPanel_Fundamenta.setVisible(!NA);
	}
	/**
	 * Height follows the layout cursor: after construction y is 270 and h is 420, which gives 700,
	 * and repaint_panels_i changes h by the table's growth.
	 */
	@Override
	public Dimension getSize() {
		return new Dimension (fmeApp.width - 35, y+h+10);
	}
	
	/**
	 * Column flags default to "N" and keep their current value when set_params gets no matching
	 * key.
	 */
	String coluna_coop = "N";
	String coluna_conj = "N";
	public void set_params(String _tag, HashMap params) {
		tag = _tag;
		if(params.get("coop") != null) coluna_coop = (String) params.get("coop");
		if(params.get("conj") != null) coluna_conj = (String) params.get("conj");
		// Without a "guia" entry the help page falls back to "1".
		if(params.get("guia") != null) helpPage = (String) params.get("guia");
		else helpPage = "1";
	}
	private String helpPage = null;
	public String getHelpPage() {
		return helpPage;
	}

	/**
	 * Moves c up by n pixels; a negative n, as repaint_panels_i passes, moves it down.
	 */
	void up_component(Component c, int n){
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}
	
	// Resizes the table area to fit its rows and pushes the panel below down by the same amount
	void repaint_panels_i(int n, int height_aux){
		
		// With 189 pixels of rows, n of 0 and a 24-pixel header, height is 213; against the
		// initial 150 that gives dif 63, so the scroll pane and its panel grow by 63 and the text
		// panel drops by 63. A negative dif shrinks and lifts them instead.
		Rectangle r = getJScrollPane_ECommerce().getBounds();
		int height = height_aux + n + (int)getJTable_ECommerce().getTableHeader().getPreferredSize().getHeight();		
		int dif = height - r.height;
		
		r.height += dif;
		getJScrollPane_ECommerce().setBounds(r);	
		r = getJPanel_ECommerce().getBounds();
		r.height += dif;
		getJPanel_ECommerce().setBounds(r);
		up_component(getJPanel_Fundamenta(), -dif);
		// h now belongs to the text panel, whose stored top y does not change, so adding dif keeps
		// y+h matching its shifted bottom.
		h += dif;
		
		// Both size and preferred size are set so the enclosing container sees the new height.
		this.setSize(getSize());
		this.setPreferredSize(getSize());
		repaint();
	}
	
	private void initialize() {
		// Starts at height 1000; the real height comes from getSize once the layout cursor has
		// been set.
		this.setSize(fmeApp.width - 35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout every child is placed only by the bounds set in the getters.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		
		if(jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
			
			jLabel_NA = new JLabel();
			jLabel_NA.setBounds(new Rectangle(50, 80, 126, 20));
			jLabel_NA.setText("Não aplicável");
			jLabel_NA.setFont(fmeComum.letra_titulo);
			jLabel_NA.setVisible(false);
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setOpaque(false);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// The table panel must be built first, because it sets y and h, which the text panel
			// reads to place itself below.
			jContentPane.add(getJPanel_ECommerce(), null);
			jContentPane.add(getJPanel_Fundamenta(), null);
			jContentPane.add(jLabel_NA, null);
		}
		return jContentPane;
	}
	
	private JPanel getJPanel_ECommerce() {
		
		if(jPanel_ECommerce == null) {
			
			jButton_ECommerceCopy = new JButton(fmeComum.copiarLinha);
			jButton_ECommerceCopy.addMouseListener(new Frame_ECommerce_jButton_ECommerceCopy_mouseAdapter(this));
			jButton_ECommerceCopy.setToolTipText("Duplicar Linha");
			jButton_ECommerceCopy.setBounds(new Rectangle(702, 11, 30, 22));
			
			jButton_ECommerceDel = new JButton(fmeComum.apagarLinha);
			jButton_ECommerceDel.addMouseListener(new Frame_ECommerce_jButton_ECommerceDel_mouseAdapter(this));
			jButton_ECommerceDel.setToolTipText("Apagar Linha");
			jButton_ECommerceDel.setBounds(new Rectangle(742, 11, 30, 22));

			jLabel_ECommerce = new JLabel();
			jLabel_ECommerce.setBounds(new Rectangle(12, 10, 262, 18));
			jLabel_ECommerce.setText("<html><i>E-commerce</i> e Transformação Digital</html>");
			jLabel_ECommerce.setFont(fmeComum.letra_bold);
			
			jPanel_ECommerce = new JPanel();
			jPanel_ECommerce.setLayout(null);
			jPanel_ECommerce.setOpaque(false);
			jPanel_ECommerce.setName("ECommerce_Quadro");
			// The assignments inside the call start the layout cursor at y 50 and h 210.
			jPanel_ECommerce.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=210));
			jPanel_ECommerce.setBorder(fmeComum.blocoBorder);

			jPanel_ECommerce.add(jLabel_ECommerce, null);
			
			jPanel_ECommerce.add(jButton_ECommerceCopy, null);
			jPanel_ECommerce.add(jButton_ECommerceDel, null);
			
			jPanel_ECommerce.add(getJScrollPane_ECommerce(), null);
		}
		return jPanel_ECommerce;
	}

	public JScrollPane getJScrollPane_ECommerce() {
		if (jScrollPane_ECommerce == null) {
				jScrollPane_ECommerce = new JScrollPane();
				// Bounds are set before the table is created, because getJTable_ECommerce reads
				// this scroll pane's width.
				jScrollPane_ECommerce.setBounds(new Rectangle(10, 40, fmeApp.width-90, 150));
				jScrollPane_ECommerce.setViewportView(getJTable_ECommerce());
				jScrollPane_ECommerce.setName("ECommerce_ScrollPane");
				jScrollPane_ECommerce.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				jScrollPane_ECommerce.setPreferredSize(new java.awt.Dimension(250,250));
		}
		return jScrollPane_ECommerce;
	}
	
	public JTable_Tip getJTable_ECommerce() {
		
		if (jTable_ECommerce == null) {
				// Relies on jScrollPane_ECommerce already existing with its bounds set, which
				// holds when this is reached through getJScrollPane_ECommerce.
				jTable_ECommerce = new JTable_Tip(45, jScrollPane_ECommerce.getWidth());
				jTable_ECommerce.setFont(fmeComum.letra);
				jTable_ECommerce.setRowHeight(63);
				jTable_ECommerce.setName("ECommerce_Tabela");
				// With auto-resize off the columns may be wider than the viewport; print_page
				// measures that excess as dx_expand.
				jTable_ECommerce.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		}
		return jTable_ECommerce;
	}
		
	/**
	 * Row copying is handled entirely by CBData.ECommerce; the frame does not touch the table
	 * itself.
	 */
	void jButton_ECommerceCopy_mouseClicked(MouseEvent e) {
		
		CBData.ECommerce.on_copy_row();
	}
	void jButton_ECommerceDel_mouseClicked(MouseEvent e) {
		
		// After the row is removed, handler.j is revalidated and repainted.
		CBData.ECommerce.on_del_row();
		CBData.ECommerce.handler.j.revalidate();
		CBData.ECommerce.handler.j.repaint();
	}
	
	private JPanel getJPanel_Fundamenta() {
		if (jPanel_Fundamenta == null) {
			
			jLabel_Fundamenta = new JLabel();
			jLabel_Fundamenta.setBounds(new Rectangle(15, 10, fmeApp.width-90, 18));
			jLabel_Fundamenta.setText("Fundamente como o(s) tipo(s) de tecnologia(s) utilizada(s) contribui(em) no projeto para a:");
			jLabel_Fundamenta.setFont(fmeComum.letra);
			
			jPanel_Fundamenta = new JPanel();
			jPanel_Fundamenta.setLayout(null);
			jPanel_Fundamenta.setBorder(fmeComum.blocoBorder);
			jPanel_Fundamenta.setName("fundamenta_texto");
			
			jPanel_Fundamenta.add(jLabel_Fundamenta, null);
			
			// Each pass advances y_aux by 35 for the label, then 10, then 15 for the scroll pane
			// and 130 after it, 190 in all: starting at 5, the scroll panes land at 65 and 255 and
			// y_aux ends at 385.
			y_aux = 5;
			for (int i = 0; i < n_txt; i++) {
				if(i == 0)jlabel_Fundamenta[i] = getJLabel_Fundamenta("<html>i. <strong>Inovação de marketing</strong></html>");
				if(i == 1)jlabel_Fundamenta[i] = getJLabel_Fundamenta("<html>ii. <strong>Inovação organizacional</strong></html>");
				
				jPanel_Fundamenta.add(jlabel_Fundamenta[i], null);
				
				y_aux += 10;
				
				jTextArea_Fundamenta[i] = getJTextArea_Fundamenta(i);	
				jScrollPane_Fundamenta[i] = getJScrollPane_Fundamenta(jTextArea_Fundamenta[i]);
				
				jPanel_Fundamenta.add(jScrollPane_Fundamenta[i], null);
				
				jPanel_Fundamenta.add(jScrollPane_Fundamenta[i], null);
				
				jLabel_Count_i[i] = new JLabel("");
				// The counter's right edge, width-90-200+15 plus 200, equals the scroll pane's
				// right edge at width-75, and the counter sits 15 pixels above the pane.
				jLabel_Count_i[i].setBounds(new Rectangle(fmeApp.width-90-200+15, jScrollPane_Fundamenta[i].getY()-15, 200, 20));
				jLabel_Count_i[i].setFont(fmeComum.letra_pequena);
				jLabel_Count_i[i].setForeground(Color.GRAY);
				jLabel_Count_i[i].setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				
				jPanel_Fundamenta.add(jLabel_Count_i[i], null);
			}
			// The panel goes 10 pixels below the table panel (50+210+10 = 270), and its height
			// 385+35 = 420 becomes the new h.
			jPanel_Fundamenta.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=y_aux+35));
		}
		return jPanel_Fundamenta;
	}
	
	/**
	 * Shares y_aux with getJScrollPane_Fundamenta, so calls must alternate label then scroll pane
	 * for the offsets to stack.
	 */
	private JLabel getJLabel_Fundamenta(String label) {
		JLabel j = new JLabel();
		j.setBounds(new Rectangle(15, y_aux+=35, fmeApp.width-90, 35));
		j.setText(label);
		j.setFont(fmeComum.letra);
	
		return j;
	}
	
	private JScrollPane getJScrollPane_Fundamenta(JTextArea jta) {
		JScrollPane j = new JScrollPane();
		// A pane at 65 is 150 high and ends at 215; y_aux moves 130 more to 195, so the next
		// label's +35 starts it at 230, 15 pixels below.
		j.setBounds(new Rectangle(15, y_aux+=15, fmeApp.width-90, 150));
		j.setPreferredSize(new Dimension(250,250));
		j.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		j.setViewportView(jta);
		
		y_aux += 130;
				
		return j;
	}
		
	/**
	 * i is captured by the listener, so text area 0 reports "fundamenta_1" and text area 1 reports
	 * "fundamenta_2".
	 */
	public JTextArea getJTextArea_Fundamenta(final int i){
		JTextArea j = new JTextArea();
		
		j.setLineWrap(true);
		j.setWrapStyleWord(true);	
		j.setMargin(new Insets(5,5,5,5));
		
		j.addKeyListener(new KeyListener(){
	         public void keyTyped(KeyEvent e){}
	         public void keyPressed(KeyEvent e) {}
	         // Every key release notifies CBData.ECommerceTxt for that field name.
	         public void keyReleased(KeyEvent e) { 	        	
	        	 CBData.ECommerceTxt.on_update("fundamenta_"+(i+1));
	         }
	      });
		
		return j;
	}
	
	public void print_page(){

		
		String caption = fmeApp.Paginas.getCaption(tag);
		
		// A new print handler is made on every call and kept in print_handler for later print
		// calls.
		print_handler = new CHPrint(this);
		
		print_handler.start();
		print_handler.setOrientation(0);
		// dx_expand is how far the table's width exceeds its viewport's width, so the printed
		// width covers columns scrolled out of view.
		print_handler.dx_expand = 
			jTable_ECommerce.getWidth() - jScrollPane_ECommerce.getWidth();		
		
		int w = jPanel_ECommerce.getWidth() +
					print_handler.dx_expand;
		// The page is scaled to 105% of the widened panel width; for example, a 700-pixel panel
		// with 100 pixels of extra columns is scaled to 840.
		print_handler.scaleToWidth((int)(1.05*w));
		
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
				
		print_handler.print_page();
	
	}
	/**
	 * Depends on print_page having created print_handler first.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex){		
		return print_handler.print(g, pf, pageIndex);	
	}
	
	/**
	 * Empties both data sets behind the page, the table rows and the text fields.
	 */
	public void clear_page() {
		CBData.ECommerce.Clear();
		CBData.ECommerceTxt.Clear();
		CBData.ECommerce.Clear();
		CBData.ECommerceTxt.Clear();
	}
	
	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		
		// Validation applies only when the "ambito" parameter is "1"; otherwise null is returned
		// and the grp built above is discarded.
		if (!CBData.Params.getByName("ambito").v.equals("1")) {
			return (null);
		}
		
		// Results from the table data and the text data are gathered under the page caption.
		grp.add_grp(CBData.ECommerce.validar(null));
		grp.add_grp(CBData.ECommerceTxt.validar(null));
		return (grp);
	}
}
