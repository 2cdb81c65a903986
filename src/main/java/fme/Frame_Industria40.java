/*
 * Builds a fixed-layout Swing page with four stacked blocks: two editable tables, each followed by
 * a panel holding two wrapped text areas. The page also forwards row copy/delete clicks and
 * keystrokes to the matching CBData groups, and prints, clears and validates those groups as a
 * page. The content pane is built in a fixed order because the fields y and h work as a running
 * cursor: each panel's top is the previous top plus the previous height plus 10. The
 * repaint_panels_* methods later resize a table block and push the blocks below it down. getSize
 * reports the resulting total height.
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
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class Frame_Industria40 extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Industria40_i = null;
	private JLabel jLabel_Industria40_i = null;
	private JScrollPane jScrollPane_Industria40_i = null;
	private JTable_Tip jTable_Industria40_i = null;
	private JButton jButton_Industria40_iCopy = null;
	private JButton jButton_Industria40_iDel = null;
	/**
	 * Number of text areas in each justification block; it sizes the label, scroll pane, text area
	 * and counter arrays and bounds both build loops.
	 */
	int n_txt = 2;
	private JPanel jPanel_Fundamenta_i = null;
	private JLabel jLabel_Fundamenta_i = null;
	private JLabel[] jlabel_Fundamenta_i = new JLabel[n_txt];
	public JScrollPane[] jScrollPane_Fundamenta_i = new JScrollPane[n_txt];
	public JTextArea[] jTextArea_Fundamenta_i = new JTextArea[n_txt];
	public JLabel[]	jLabel_Count_i = new JLabel[n_txt];
	private JPanel jPanel_Industria40_ii = null;
	private JLabel jLabel_Industria40_ii = null;
	private JScrollPane jScrollPane_Industria40_ii = null;
	private JTable_Tip jTable_Industria40_ii = null;
	private JButton jButton_Industria40_iiCopy = null;
	private JButton jButton_Industria40_iiDel = null;
	private JPanel jPanel_Fundamenta_ii = null;
	private JLabel jLabel_Fundamenta_ii = null;
	private JLabel[] jlabel_Fundamenta_ii = new JLabel[n_txt];
	public JScrollPane[] jScrollPane_Fundamenta_ii = new JScrollPane[n_txt];
	public JTextArea[] jTextArea_Fundamenta_ii = new JTextArea[n_txt];
	public JLabel[]	jLabel_Count_ii = new JLabel[n_txt];
	String tag = "";
	/**
	 * Shared layout cursor: y holds the top of the most recently placed block and h its height.
	 * After construction they describe the last justification block, which getSize depends on.
	 */
	int y = 40;
	int h = 0;
	/**
	 * Running vertical offset inside the justification panel being built. It is reset to 5 per
	 * panel and advanced by the label and scroll-pane helpers.
	 */
	int y_aux = 0;
	//This is the default constructor
	public Frame_Industria40() {
		super();
		initialize();
	}
	/**
	 * Height is computed from the cursor instead of read from the bounds, so it tracks resizes
	 * made by the repaint_panels_* methods. After construction it is 920 + 420 + 10 = 1350.
	 */
	public Dimension getSize() {
		return new Dimension(fmeApp.width - 35, y + h + 10);
	}
	String  coluna_coop = "N";
	String  coluna_conj = "N";
	/**
	 * Missing keys keep the defaults: "N" for both column flags, and help page "1" when "guia" is
	 * absent.
	 */
	public void set_params(String _tag, HashMap params) {
		tag = _tag;
		if (params.get("coop") != null) 	coluna_coop = (String) params.get("coop");
		if (params.get("conj") != null) 	coluna_conj = (String) params.get("conj");
		if (params.get("guia") != null) 	
			helpPage = (String) params.get("guia");
		else
			helpPage = "1";

	}
	private String helpPage = null;
	public String getHelpPage() {return helpPage;}
	/**
	 * Moves the component up by n pixels. The callers pass -dif, so a positive dif moves it down.
	 */
	void up_component(Component c, int n){
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}
	/**
	 * Sets the first table's scroll pane to height_aux + n + header height, then grows the
	 * enclosing panel by the same difference and shifts the three blocks below by it. Example:
	 * with a current height of 150 and a new height of 276, dif is 126 and every lower block moves
	 * down 126 pixels. A negative dif shrinks the block and pulls the others up.
	 */
	void repaint_panels_i(int n, int height_aux){
		Rectangle r = getJScrollPane_Industria40_i().getBounds();
		int height = height_aux + n + (int)getJTable_Industria40_i().getTableHeader().getPreferredSize().getHeight();;
		int dif = height - r.height;
		r.height += dif;
		getJScrollPane_Industria40_i().setBounds(r);
		r = getJPanel_Industria40_i().getBounds();
		r.height += dif;
		getJPanel_Industria40_i().setBounds(r);
		up_component(getJPanel_Fundamenta_i(), -dif);
		up_component(getJPanel_Industria40_ii(), -dif);
		up_component(getJPanel_Fundamenta_ii(), -dif);
		// y is not moved when blocks shift, so adding dif to h keeps y + h equal to the new bottom
		// of the last block and keeps getSize correct.
		h += dif;
		this.setSize(getSize());
		this.setPreferredSize(getSize());
		this.repaint();
	}
	/**
	 * Same resize as repaint_panels_i, but for the second table. Only the last justification block
	 * lies below it, so only that block is shifted.
	 */
	void repaint_panels_ii(int n, int height_aux){
		Rectangle r = getJScrollPane_Industria40_ii().getBounds();
		int height = height_aux + n + (int)getJTable_Industria40_ii().getTableHeader().getPreferredSize().getHeight();;
		int dif = height - r.height;
		r.height += dif;
		getJScrollPane_Industria40_ii().setBounds(r);
		r = getJPanel_Industria40_ii().getBounds();
		r.height += dif;
		getJPanel_Industria40_ii().setBounds(r);
		up_component(getJPanel_Fundamenta_ii(), -dif);
		h += dif;
		this.setSize(getSize());
		this.setPreferredSize(getSize());
		this.repaint();
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Placeholder height only; getSize and the repaint_panels_* methods set the real size from
		// the layout cursor.
		this.setSize(fmeApp.width - 35,1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setOpaque(false);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// These four calls must stay in this order, since each getter reads y and h as left by
			// the one before it to place its panel.
			jContentPane.add(getJPanel_Industria40_i(), null);
			jContentPane.add(getJPanel_Fundamenta_i(), null);
			jContentPane.add(getJPanel_Industria40_ii(), null);
			jContentPane.add(getJPanel_Fundamenta_ii(), null);
		}
		return jContentPane;
	}
	private JPanel getJPanel_Industria40_i(){
		
		if (jPanel_Industria40_i == null) {
			jButton_Industria40_iCopy = new javax.swing.JButton(fmeComum.copiarLinha);
			jButton_Industria40_iCopy.addMouseListener(new Frame_Industria40_jButton_Industria40_iCopy_mouseAdapter(this));
			jButton_Industria40_iCopy.setToolTipText("Duplicar Linha");
			jButton_Industria40_iCopy.setBounds(new Rectangle(702, 11, 30, 22));
			
			jButton_Industria40_iDel = new javax.swing.JButton(fmeComum.apagarLinha);
			jButton_Industria40_iDel.addMouseListener(new Frame_Industria40_jButton_Industria40_iDel_mouseAdapter(this));
			jButton_Industria40_iDel.setToolTipText("Apagar Linha");
			jButton_Industria40_iDel.setBounds(new Rectangle(742, 11, 30, 22));
			  
			jLabel_Industria40_i = new JLabel();
			jLabel_Industria40_i.setBounds(new java.awt.Rectangle(12, 10, 262,18));
			jLabel_Industria40_i.setText("<html><strong>Indústria 4.0</strong> - i </html>");
			jPanel_Industria40_i = new javax.swing.JPanel();
			jPanel_Industria40_i.setLayout(null);
			jPanel_Industria40_i.setOpaque(false);
			jPanel_Industria40_i.setName("Industria40_i_Quadro");
			// Starts the cursor: this block sits at y = 50 with height 210.
			jPanel_Industria40_i.setBounds(new java.awt.Rectangle(15,(y = 50), fmeApp.width - 60, h = 210));
			jPanel_Industria40_i.setBorder(fmeComum.blocoBorder);
			
			jPanel_Industria40_i.add(jLabel_Industria40_i, null);
			jPanel_Industria40_i.add(jButton_Industria40_iCopy, null);
			jPanel_Industria40_i.add(jButton_Industria40_iDel, null);
			jPanel_Industria40_i.add(getJScrollPane_Industria40_i(), null);
		}
		return jPanel_Industria40_i;
	}
	
	public JScrollPane getJScrollPane_Industria40_i() {
		if (jScrollPane_Industria40_i == null) {
			jScrollPane_Industria40_i = new JScrollPane();
			jScrollPane_Industria40_i.setBounds(new Rectangle(10,40, fmeApp.width - 90, 150));
			jScrollPane_Industria40_i.setViewportView(getJTable_Industria40_i());
			jScrollPane_Industria40_i.setName("Industria40_i_ScrollPane");
			jScrollPane_Industria40_i.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Industria40_i.setPreferredSize(new Dimension(250, 250));
		}
		return jScrollPane_Industria40_i;
	}
	public JTable_Tip getJTable_Industria40_i() {
		if (jTable_Industria40_i == null) {	
			// Reads the scroll pane's width, so the scroll pane must already exist and have its
			// bounds. getJScrollPane_Industria40_i meets this by calling setBounds before
			// setViewportView.
			jTable_Industria40_i = new JTable_Tip(45,jScrollPane_Industria40_i.getWidth());
			jTable_Industria40_i.setFont(fmeComum.letra);
			jTable_Industria40_i.setRowHeight(63);
			jTable_Industria40_i.setName("Industria40_i_Tabela");
			jTable_Industria40_i.setAutoResizeMode(JTable_Tip.AUTO_RESIZE_OFF);
		}
		return jTable_Industria40_i;
	}
	void jButton_Industria40_iCopy_mouseClicked(MouseEvent e) {
		CBData.Industria40_i.on_copy_row();
	}
	/**
	 * After removing the row, the handler's component is revalidated and repainted so the table
	 * shows the shorter row set.
	 */
	void jButton_Industria40_iDel_mouseClicked(MouseEvent e) {
		CBData.Industria40_i.on_del_row();
		CBData.Industria40_i.handler.j.revalidate();
		CBData.Industria40_i.handler.j.repaint();
	}
	
	private JPanel getJPanel_Fundamenta_i(){
		if (jPanel_Fundamenta_i == null) {
			jLabel_Fundamenta_i = new JLabel();
			jLabel_Fundamenta_i.setBounds(new java.awt.Rectangle(15, 10, fmeApp.width -90, 18));
			jLabel_Fundamenta_i.setText("Fundamente como o(s) tipo(s) de tecnologia(s) utilizada(s) contribui(em) no projeto para a:");
			jLabel_Fundamenta_i.setFont(fmeComum.letra);
			jPanel_Fundamenta_i = new javax.swing.JPanel();
			jPanel_Fundamenta_i.setLayout(null);
			jPanel_Fundamenta_i.setBorder(fmeComum.blocoBorder);
			jPanel_Fundamenta_i.setName("fundamenta_texto");
			
			jPanel_Fundamenta_i.add(jLabel_Fundamenta_i, null);
			
			// Tracing the loop from 5: label at 40, +10 gives 50, scroll pane at 65 (advancing to
			// 195), second label at 230, +10 gives 240, second scroll pane at 255 (advancing to
			// 385).
			y_aux = 5;
			for (int i = 0; i < n_txt; i++) {
				if(i == 0) 
					jlabel_Fundamenta_i[i] = getJLabel_Fundamenta_i("<html>i. <strong>Inovação de marketing</strong></html>");
				if(i == 1)
					jlabel_Fundamenta_i[i] = getJLabel_Fundamenta_i("<html>ii. <strong>Inovação organizacional</strong></html>");
				jPanel_Fundamenta_i.add(jlabel_Fundamenta_i[i], null);
				
				y_aux += 10;
				jTextArea_Fundamenta_i[i] = getJTextArea_Fundamenta_i(i);
				jScrollPane_Fundamenta_i[i] = getJScrollPane_Fundamenta_i(jTextArea_Fundamenta_i[i]);
				jPanel_Fundamenta_i.add(jScrollPane_Fundamenta_i[i], null);
				jPanel_Fundamenta_i.add(jScrollPane_Fundamenta_i[i], null);
                 
				jLabel_Count_i[i] = new JLabel("");
				// The 200-pixel right-aligned counter ends at 15 + (fmeApp.width - 90), the scroll
				// pane's right edge, and sits 15 pixels above the pane's top.
				jLabel_Count_i[i].setBounds(new java.awt.Rectangle(fmeApp.width - 90 -200+ 15, jScrollPane_Fundamenta_i[i].getY() - 15, 200, 20));
				jLabel_Count_i[i].setFont(fmeComum.letra_pequena);
				jLabel_Count_i[i].setForeground(Color.GRAY);
			
				jLabel_Count_i[i].setHorizontalAlignment(SwingConstants.RIGHT);
				jPanel_Fundamenta_i.add(jLabel_Count_i[i], null);
			}
			
			// Places the block 10 pixels below the table block, at 50 + 210 + 10 = 270. Its height
			// becomes y_aux + 35 = 385 + 35 = 420.
			jPanel_Fundamenta_i.setBounds(new java.awt.Rectangle(15, (y += h + 10),fmeApp.width - 60, h = y_aux + 35));
		}
		
		return jPanel_Fundamenta_i;
	}
	private JLabel getJLabel_Fundamenta_i(String label) {
		JLabel j = new JLabel();
		// Advances y_aux by 35 before placing the label, so each label starts 35 pixels below the
		// previous offset.
		j.setBounds(new java.awt.Rectangle(15, y_aux+=35, fmeApp.width - 90,35));
		j.setText(label);
		j.setFont(fmeComum.letra);
		return j;
	}
	private JScrollPane getJScrollPane_Fundamenta_i(JTextArea jta) {	
		JScrollPane j = new JScrollPane();
		// The pane is placed 15 below the offset and is 150 tall. The offset then advances only
		// 130 more, and the next label's +35 step keeps the next row clear of this pane's bottom.
		j.setBounds(new Rectangle(15,y_aux += 15, fmeApp.width - 90, 150));
		j.setPreferredSize(new Dimension(250, 250));
		j.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		j.setViewportView(jta);
		y_aux += 130;
		return j;
	}

	public JTextArea getJTextArea_Fundamenta_i(final int i) {	
		JTextArea j = new JTextArea();
		j.setLineWrap(true);
		j.setWrapStyleWord(true);
		j.setMargin(new Insets(5, 5, 5, 5));
		j.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent arg0) {}
			// Each key release reports the edited area by a 1-based key: index 0 sends
			// "fundamenta_1" and index 1 sends "fundamenta_2".
			public void keyReleased(KeyEvent arg0) {
				CBData.Industria40_iTxt.on_update("fundamenta_" + (i+1)); 
			}
			public void keyTyped(KeyEvent arg0) {}
			
		});
		return j;
	}		
	
	private JPanel getJPanel_Industria40_ii(){
		if (this.jPanel_Industria40_ii == null) {
			jButton_Industria40_iiCopy = new javax.swing.JButton(fmeComum.copiarLinha);
			jButton_Industria40_iiCopy.addMouseListener(new Frame_Industria40_jButton_Industria40_iiCopy_mouseAdapter(this));
			jButton_Industria40_iiCopy.setToolTipText("Duplicar Linha");
			jButton_Industria40_iiCopy.setBounds(new Rectangle(702, 11, 30, 22));
			
			jButton_Industria40_iiDel = new javax.swing.JButton(fmeComum.apagarLinha);
			jButton_Industria40_iiDel.addMouseListener(new Frame_Industria40_jButton_Industria40_iiDel_mouseAdapter(this));
			jButton_Industria40_iiDel.setToolTipText("Apagar Linha");
			jButton_Industria40_iiDel.setBounds(new Rectangle(742, 11, 30, 22));
			  
			jLabel_Industria40_ii = new JLabel();
			jLabel_Industria40_ii.setBounds(new java.awt.Rectangle(12, 10, 262,18));
			jLabel_Industria40_ii.setText("<html><strong>Indústria 4.0</strong> - ii </html>");
			jPanel_Industria40_ii = new javax.swing.JPanel();
			jPanel_Industria40_ii.setLayout(null);
			jPanel_Industria40_ii.setOpaque(false);
			jPanel_Industria40_ii.setName("Industria40_ii_Quadro");
			// With the first two blocks in place, this block lands at 270 + 420 + 10 = 700, and h
			// is reset to 210.
			jPanel_Industria40_ii.setBounds(new java.awt.Rectangle(15,(y += h + 10), fmeApp.width - 60, h = 210));
			jPanel_Industria40_ii.setBorder(fmeComum.blocoBorder);
			
			jPanel_Industria40_ii.add(jLabel_Industria40_ii, null);
			jPanel_Industria40_ii.add(jButton_Industria40_iiCopy, null);
			jPanel_Industria40_ii.add(jButton_Industria40_iiDel, null);
			jPanel_Industria40_ii.add(getJScrollPane_Industria40_ii(), null);
		}
		return jPanel_Industria40_ii;
	}
	
	public JScrollPane getJScrollPane_Industria40_ii() {
		if (jScrollPane_Industria40_ii == null) {
			jScrollPane_Industria40_ii = new JScrollPane();
			jScrollPane_Industria40_ii.setBounds(new Rectangle(10, 40, fmeApp.width - 90, 150));
			jScrollPane_Industria40_ii.setViewportView(getJTable_Industria40_ii());
			jScrollPane_Industria40_ii.setName("Industria40_ii_ScrollPane");
			jScrollPane_Industria40_ii.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Industria40_ii;
	}
	public JTable getJTable_Industria40_ii() {
		if (jTable_Industria40_ii == null) {	
			jTable_Industria40_ii = new JTable_Tip(45,jScrollPane_Industria40_ii.getWidth());
			jTable_Industria40_ii.setRowHeight(63);
			jTable_Industria40_ii.setFont(fmeComum.letra);
			jTable_Industria40_ii.setName("Industria40_ii_Tabela");
			jTable_Industria40_ii.setAutoResizeMode(JTable_Tip.AUTO_RESIZE_OFF);
		}
		return jTable_Industria40_ii;
	}
	void jButton_Industria40_iiCopy_mouseClicked(MouseEvent e) {
		CBData.Industria40_ii.on_copy_row();
	}
	void jButton_Industria40_iiDel_mouseClicked(MouseEvent e) {
		CBData.Industria40_ii.on_del_row();
		CBData.Industria40_ii.handler.j.revalidate();
		CBData.Industria40_ii.handler.j.repaint();
	}
	
	private JPanel getJPanel_Fundamenta_ii(){
		if (jPanel_Fundamenta_ii == null) {
			jLabel_Fundamenta_ii = new JLabel();
			jLabel_Fundamenta_ii.setBounds(new java.awt.Rectangle(15, 10, fmeApp.width -90, 18));
			jLabel_Fundamenta_ii.setText("Fundamente como o(s) tipo(s) de tecnologia(s) utilizada(s) contribui(em) no projeto para a:");
			jLabel_Fundamenta_ii.setFont(fmeComum.letra);
			jPanel_Fundamenta_ii = new javax.swing.JPanel();
			jPanel_Fundamenta_ii.setLayout(null);
			jPanel_Fundamenta_ii.setBorder(fmeComum.blocoBorder);
			jPanel_Fundamenta_ii.setName("fundamenta_texto");
		
			jPanel_Fundamenta_ii.add(jLabel_Fundamenta_ii, null);
		
			// Restarts the offset so this panel's internal layout matches the first justification
			// panel exactly, giving the same final y_aux of 385.
			y_aux = 5;
			for (int i = 0; i < n_txt; i++) {
				if(i == 0) 
					jlabel_Fundamenta_ii[i] = getJLabel_Fundamenta_ii("<html>i. <strong>Inovação de marketing</strong></html>");
				if(i == 1)
					jlabel_Fundamenta_ii[i] = getJLabel_Fundamenta_ii("<html>ii. <strong>Inovação organizacional</strong></html>");
				jPanel_Fundamenta_ii.add(jlabel_Fundamenta_ii[i], null);
				
				y_aux += 10;
				jTextArea_Fundamenta_ii[i] = getJTextArea_Fundamenta_ii(i);
				jScrollPane_Fundamenta_ii[i] = getJScrollPane_Fundamenta_ii(jTextArea_Fundamenta_ii[i]);
				jPanel_Fundamenta_ii.add(jScrollPane_Fundamenta_ii[i], null);
				jPanel_Fundamenta_ii.add(jScrollPane_Fundamenta_ii[i], null);
                 
				jLabel_Count_ii[i] = new JLabel("");
				jLabel_Count_ii[i].setBounds(new java.awt.Rectangle(fmeApp.width - 90 -200+ 15, jScrollPane_Fundamenta_ii[i].getY() - 15, 200, 20));
				jLabel_Count_ii[i].setFont(fmeComum.letra_pequena);
				jLabel_Count_ii[i].setForeground(Color.GRAY);
			
				jLabel_Count_ii[i].setHorizontalAlignment(SwingConstants.RIGHT);
				jPanel_Fundamenta_ii.add(jLabel_Count_ii[i], null);
			}
			
			// Lands at 700 + 210 + 10 = 920 with height 420. These are the final y and h that
			// getSize uses.
			jPanel_Fundamenta_ii.setBounds(new java.awt.Rectangle(15, (y += h + 10),fmeApp.width - 60, h = y_aux + 35));
		}
		
		return jPanel_Fundamenta_ii;
	}
	private JLabel getJLabel_Fundamenta_ii(String label) {
		JLabel j = new JLabel();
		j.setBounds(new java.awt.Rectangle(15, y_aux+=35, fmeApp.width - 90,35));
		j.setText(label);
		j.setFont(fmeComum.letra);
		return j;
	}
	private JScrollPane getJScrollPane_Fundamenta_ii(JTextArea jta) {	
		JScrollPane j = new JScrollPane();
		j.setBounds(new Rectangle(15,y_aux += 15, fmeApp.width - 90, 150));
		j.setPreferredSize(new Dimension(250, 250));
		j.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		j.setViewportView(jta);
		y_aux += 130;
		return j;
	}
	
	public JTextArea getJTextArea_Fundamenta_ii(final int i) {	
		JTextArea j = new JTextArea();
		j.setLineWrap(true);
		j.setWrapStyleWord(true);
		j.setMargin(new Insets(5, 5, 5, 5));
		j.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent arg0) {}
			// Reports edits to the second table's text group, with the same 1-based key as the
			// first block.
			public void keyReleased(KeyEvent arg0) {
				CBData.Industria40_iiTxt.on_update("fundamenta_" + (i+1)); 
			}
			public void keyTyped(KeyEvent arg0) {}
			
		});
		return j;
	}	

	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag); 
		print_handler = new CHPrint(this);
		print_handler.start();
		// Orientação
		print_handler.setOrientation(0);
		
		// Expansão horizontal
		print_handler.dx_expand = jTable_Industria40_i.getWidth()  - jScrollPane_Industria40_i.getWidth();
		
		// Escala
		int w = jPanel_Industria40_i.getWidth() + print_handler.dx_expand;
		// Scales to the panel width plus the hidden table width, with 5% extra. For example, a
		// 900-pixel panel and a 100-pixel overhang give 1050.
		print_handler.scaleToWidth((int)(1.05*w));
		// Margem
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		
		// Título
		print_handler.header = _lib.get_titulo(caption);
		// Rodapé: medida, página e promotor
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The promoter name for the footer is read from the "nome" field of the Promotor data
		// group.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	/**
	 * Delegates to the handler created by print_page, so print_page must run before the printing
	 * system calls this method.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) { return print_handler.print(g, pf, pageIndex);}
	/**
	 * Empties both tables and both text groups that this page displays.
	 */
	public void clear_page() {
		CBData.Industria40_i.Clear();
		CBData.Industria40_iTxt.Clear();
		CBData.Industria40_ii.Clear();
		CBData.Industria40_iiTxt.Clear();
	}
	public CHValid_Grp validar_pg() {
		// Gathers the validation results of the four data groups under one group labelled with
		// this page's caption, in on-screen order.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.Industria40_i.validar(null));
		grp.add_grp(CBData.Industria40_iTxt.validar(null));
		grp.add_grp(CBData.Industria40_ii.validar(null));
		grp.add_grp(CBData.Industria40_iiTxt.validar(null));
		return grp;
	}
}
