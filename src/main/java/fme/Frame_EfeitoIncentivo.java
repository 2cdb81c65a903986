/*
 * Builds a fixed-layout Swing page with a declaration checkbox, a yes/no commitment question and
 * an editable table with row toolbar buttons, and hands all data work to CBData.EfeitoIncentivo
 * and CBData.DadosProjecto. The fields y and h form a running vertical cursor: each block getter
 * moves y down by the previous height plus 10 and stores its own height in h. The blocks must
 * therefore be built in the order getJContentPane calls them, and getSize derives the page height
 * from the final cursor. Printing takes two steps: print_page builds and configures a CHPrint, and
 * the print callback then forwards to that handler. Button clicks reach the package-private
 * handlers through the small MouseAdapter classes.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class Frame_EfeitoIncentivo
extends JInternalFrame
implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Compromisso = null;
	private JCheckBox jCheckBox_DeclInicio = null;
	private JPanel jPanel_EfeitoIncentivo = null;
	public JLabel jLabel_Compromisso = null;
	private JCheckBox jCheckBox_Compromisso_Sim = null;
	private JCheckBox jCheckBox_Compromisso_Nao = null;
	public JCheckBox jCheckBox_Compromisso_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Compromisso = null;
	private JLabel jLabel_EfeitoIncentivo = null;
	private JScrollPane jScrollPane_EfeitoIncentivo = null;
	private JTable_Tip jTable_EfeitoIncentivo = null;

	private JButton jButton_EfeitoIncentivoCopy = null;
	private JButton jButton_EfeitoIncentivoUp = null;
	private JButton jButton_EfeitoIncentivoAdd = null;
	private JButton jButton_EfeitoIncentivoIns = null;
	private JButton jButton_EfeitoIncentivoDel = null;

	public JLabel jLabel_EfeitoIncentivo_Nota = null;

	String tag = "";
	String n_tab = "";

	/**
	 * y starts below the title labels and h is the height of the last block placed; the two panels
	 * move them 40,0 to 50,70 to 130,400.
	 */
	int y = 40;
	int h = 0;

	/**
	 * With the cursor at y=130 and h=400 after both blocks, this reports fmeApp.width-35 by
	 * 130+400+10 = 540.
	 */
	public Dimension getSize() { return new Dimension(fmeApp.width - 35, y+h+10); }

	public Frame_EfeitoIncentivo() {
		initialize();
	}

	/**
	 * Only the vertical position changes; x, width and height are written back unchanged.
	 */
	void up_component(Component c,int n) {
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * Both panels move up 40 px into the room the title leaves, and y moves with them, so getSize
	 * reports a page 40 px shorter.
	 */
	public void tirar_titulo() {
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);

		this.up_component(jPanel_Compromisso, 40);
		this.up_component(jPanel_EfeitoIncentivo, 40);
		y -= 40;
	}

	/**
	 * Keeps 6 when params has no "n_anos"; a value that is not numeric makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	int n_anos = 6;
	
	/**
	 * The tag is later used to look up the page caption for printing and validation, and the help
	 * page falls back to "1" when "guia" is absent.
	 */
	public void set_params(String _tag,HashMap params) {
		tag = _tag;
		if (params.get("n_anos") != null)
			n_anos = Integer.parseInt((String)params.get("n_anos"));
		if (params.get("guia") != null)
			helpPage = (String)params.get("guia");
		else
			helpPage = "1";
	}
	/**
	 * Stays null until set_params runs.
	 */
	private String helpPage = null;
	public String getHelpPage() { return helpPage; }

	/**
	 * The content pane has a null layout, so every child must carry explicit bounds; the width
	 * follows fmeApp.width minus 35.
	 */
	private void initialize() {
		setSize(fmeApp.width-35, 1000);
		setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}
	/**
	 * The compromisso panel is added before the efeito panel because each getter advances the
	 * shared y/h cursor as it runs.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {

			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("EFEITO INCENTIVO");

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_Compromisso(), null);
			jContentPane.add(getJPanel_EfeitoIncentivo(), null);

		}
		return jContentPane;
	}

	private JPanel getJPanel_Compromisso() {
		if (jPanel_Compromisso == null) {
			jPanel_Compromisso = new JPanel();
			jPanel_Compromisso.setOpaque(false);
			jPanel_Compromisso.setLayout(null);
			jPanel_Compromisso.setBorder(fmeComum.blocoBorder);
			jPanel_Compromisso.add(getJCheckBox_DeclInicio(), null);

			// y+=h+10 is evaluated before h=70 is assigned, so from y=40 and h=0 the panel lands
			// at y=50 and leaves h=70.
			jPanel_Compromisso.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=70));
		}
		return jPanel_Compromisso;
	}

	public JCheckBox getJCheckBox_DeclInicio() {
		if (jCheckBox_DeclInicio == null) {
			jCheckBox_DeclInicio = new JCheckBox();
			jCheckBox_DeclInicio.setOpaque(false);
			jCheckBox_DeclInicio.setBounds(new Rectangle(15, 5, fmeApp.width-90-20, 60));
			jCheckBox_DeclInicio.setText("<html>Declaro que todo o investimento apresentado será realizado em data posterior à data da candidatura, não existindo qualquer compromisso de encomenda de equipamentos, reserva(s) de espaço em feira(s), contratação de serviços de consultoria ou qualquer outro compromisso, em data anterior à submissão da candidatura, ou quaisquer outros compromissos que tornem o investimento irreversível.</html>");
			jCheckBox_DeclInicio.setFont(fmeComum.letra);
			jCheckBox_DeclInicio.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_DeclInicio.setVerticalTextPosition(SwingConstants.TOP);
		}
		return jCheckBox_DeclInicio;
	}

	public JCheckBox getJCheckBox_Compromisso_Sim() {
		if (jCheckBox_Compromisso_Sim == null) {
			jCheckBox_Compromisso_Sim = new JCheckBox();
			jCheckBox_Compromisso_Sim.setOpaque(false);
			jCheckBox_Compromisso_Sim.setBounds(new Rectangle(135, 65, 47, 15));
			jCheckBox_Compromisso_Sim.setText("Sim");
			jCheckBox_Compromisso_Sim.setFont(fmeComum.letra);
			// Selecting either answer runs online validation of the "compromisso" field; any
			// exception from the lookup or validation is discarded, so the click has no further
			// effect.
			jCheckBox_Compromisso_Sim.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						CBData.DadosProjecto.getByName("compromisso").vldOnline();
					}
					catch (Exception ex) { ; }
				}
			});
		}
		return jCheckBox_Compromisso_Sim;
	}
	public JCheckBox getJCheckBox_Compromisso_Nao() {
		if (jCheckBox_Compromisso_Nao == null) {
			jCheckBox_Compromisso_Nao = new JCheckBox();
			jCheckBox_Compromisso_Nao.setOpaque(false);
			jCheckBox_Compromisso_Nao.setBounds(new Rectangle(180, 65, 54, 15));
			jCheckBox_Compromisso_Nao.setText("Não");
			jCheckBox_Compromisso_Nao.setFont(fmeComum.letra);
			jCheckBox_Compromisso_Nao.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						CBData.DadosProjecto.getByName("compromisso").vldOnline();
					}
					catch (Exception ex) { ; }
				}
			});
		}
		return jCheckBox_Compromisso_Nao;
	}
	/**
	 * The group allows at most one of Sim, Nao and Clear to be selected. Clear is never added to a
	 * panel, so selecting it leaves neither visible box selected. The fields are read directly, so
	 * this must run after both checkbox getters.
	 */
	private ButtonGroup getJButtonGroup_Compromisso() {
		if (jButtonGroup_Compromisso == null) {
			jButtonGroup_Compromisso = new ButtonGroup();
			jButtonGroup_Compromisso.add(jCheckBox_Compromisso_Sim);
			jButtonGroup_Compromisso.add(jCheckBox_Compromisso_Nao);
			jButtonGroup_Compromisso.add(jCheckBox_Compromisso_Clear);
		}
		return jButtonGroup_Compromisso;
	}

	private JPanel getJPanel_EfeitoIncentivo() {
		if (jPanel_EfeitoIncentivo == null) {

			// The toolbar buttons sit 40 px apart around fmeApp.width-145, at offsets -120, -80,
			// -40, 0 and +40; the Excel button goes at -160.
			jButton_EfeitoIncentivoCopy = new JButton(fmeComum.copiarLinha);
			jButton_EfeitoIncentivoCopy.addMouseListener(new Frame_EfeitoIncentivo_jButton_EfeitoIncentivoCopy_mouseAdapter(this));
			jButton_EfeitoIncentivoCopy.setToolTipText("Copiar Linha");
			jButton_EfeitoIncentivoCopy.setBounds(new Rectangle(fmeApp.width-145-120, 71, 30, 22));

			jButton_EfeitoIncentivoUp = new JButton(fmeComum.subirLinha);
			jButton_EfeitoIncentivoUp.addMouseListener(new Frame_EfeitoIncentivo_jButton_EfeitoIncentivoUp_mouseAdapter(this));
			jButton_EfeitoIncentivoUp.setToolTipText("Trocar Linhas");
			jButton_EfeitoIncentivoUp.setBounds(new Rectangle(fmeApp.width-145-80, 71, 30, 22));

			jButton_EfeitoIncentivoAdd = new JButton(fmeComum.novaLinha);
			jButton_EfeitoIncentivoAdd.addMouseListener(new Frame_EfeitoIncentivo_jButton_EfeitoIncentivoAdd_mouseAdapter(this));
			jButton_EfeitoIncentivoAdd.setToolTipText("Nova Linha");
			jButton_EfeitoIncentivoAdd.setBounds(new Rectangle(fmeApp.width-145-40, 71, 30, 22));

			jButton_EfeitoIncentivoIns = new JButton(fmeComum.inserirLinha);
			jButton_EfeitoIncentivoIns.addMouseListener(new Frame_EfeitoIncentivo_jButton_EfeitoIncentivoIns_mouseAdapter(this));
			jButton_EfeitoIncentivoIns.setToolTipText("Inserir Linha");
			jButton_EfeitoIncentivoIns.setBounds(new Rectangle(fmeApp.width-145, 71, 30, 22));

			jButton_EfeitoIncentivoDel = new JButton(fmeComum.apagarLinha);
			jButton_EfeitoIncentivoDel.addMouseListener(new Frame_EfeitoIncentivo_jButton_EfeitoIncentivoDel_mouseAdapter(this));
			jButton_EfeitoIncentivoDel.setToolTipText("Apagar Linha");
			jButton_EfeitoIncentivoDel.setBounds(new Rectangle(fmeApp.width-145+40, 71, 30, 22));

			jLabel_EfeitoIncentivo = new JLabel();
			jLabel_EfeitoIncentivo.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_EfeitoIncentivo.setText("Rubricas de investimento com compromissos anteriores à candidatura");
			jLabel_EfeitoIncentivo.setFont(fmeComum.letra_bold);

			jLabel_Compromisso = new JLabel();
			jLabel_Compromisso.setBounds(new Rectangle(25, 30, fmeApp.width-90, 30));
			jLabel_Compromisso.setText("<html>Tem algum compromisso de encomenda de equipamentos, reserva(s) de espaço em feira(s), contratação de serviços de consultoria ou qualquer outro compromisso, em data anterior à submissão da candidatura?</html>");
			jLabel_Compromisso.setFont(fmeComum.letra);
			jLabel_EfeitoIncentivo_Nota = new JLabel();
			// y=345 puts the note just under the scroll pane, which ends at 96+240 = 336.
			jLabel_EfeitoIncentivo_Nota.setBounds(new Rectangle(20, 345, fmeApp.width-90, 40));
			jLabel_EfeitoIncentivo_Nota.setFont(fmeComum.letra);
			jLabel_EfeitoIncentivo_Nota.setText("");

			// The panel is assigned here, before the scroll pane is built, because
			// getJTable_EfeitoIncentivo attaches its Excel button to this panel.
			jPanel_EfeitoIncentivo = new JPanel();
			jPanel_EfeitoIncentivo.setLayout(null);
			// Starting from y=50 and h=70, this places the panel at y=130 and sets h=400.
			jPanel_EfeitoIncentivo.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=400));
			jPanel_EfeitoIncentivo.setBorder(fmeComum.blocoBorder);
			jPanel_EfeitoIncentivo.add(jLabel_EfeitoIncentivo, null);
			jPanel_EfeitoIncentivo.add(jLabel_Compromisso,null);
			jPanel_EfeitoIncentivo.add(getJCheckBox_Compromisso_Sim(), null);
			jPanel_EfeitoIncentivo.add(getJCheckBox_Compromisso_Nao(), null);
			// Called after both checkbox getters so the group gets the created boxes.
			getJButtonGroup_Compromisso();

			jPanel_EfeitoIncentivo.add(jButton_EfeitoIncentivoCopy, null);
			jPanel_EfeitoIncentivo.add(jButton_EfeitoIncentivoUp, null);
			jPanel_EfeitoIncentivo.add(jButton_EfeitoIncentivoAdd, null);
			jPanel_EfeitoIncentivo.add(jButton_EfeitoIncentivoIns, null);
			jPanel_EfeitoIncentivo.add(jButton_EfeitoIncentivoDel, null);
			jPanel_EfeitoIncentivo.add(getJScrollPane_EfeitoIncentivo(), null);

			jPanel_EfeitoIncentivo.add(jLabel_EfeitoIncentivo_Nota,null);
		}
		return jPanel_EfeitoIncentivo;
	}

	public JScrollPane getJScrollPane_EfeitoIncentivo() {
		if (jScrollPane_EfeitoIncentivo == null) {
			jScrollPane_EfeitoIncentivo = new JScrollPane();
			// The bounds must be set before the table is created, since getJTable_EfeitoIncentivo
			// reads this scroll pane's width.
			jScrollPane_EfeitoIncentivo.setBounds(new Rectangle(16, 96, fmeApp.width-90, 240));
			jScrollPane_EfeitoIncentivo.setViewportView(getJTable_EfeitoIncentivo());
			jScrollPane_EfeitoIncentivo.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_EfeitoIncentivo;
	}
	public JTable getJTable_EfeitoIncentivo() {
		if (jTable_EfeitoIncentivo == null) {
			// The width passed here is the scroll pane's, already set by its bounds.
			jTable_EfeitoIncentivo = new JTable_Tip(50, jScrollPane_EfeitoIncentivo.getWidth());
			jTable_EfeitoIncentivo.setRowHeight(18);
			jTable_EfeitoIncentivo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_EfeitoIncentivo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable_EfeitoIncentivo.addExcelButton(jPanel_EfeitoIncentivo,fmeApp.width-145-160, 71, 14);
		}
		return jTable_EfeitoIncentivo;
	}

	/**
	 * Each row handler passes the click straight to CBData.EfeitoIncentivo, which holds the
	 * table's rows.
	 */
	void jButton_EfeitoIncentivoCopy_mouseClicked(MouseEvent e) {
		CBData.EfeitoIncentivo.on_copy_row();
	}
	void jButton_EfeitoIncentivoUp_mouseClicked(MouseEvent e) {
		CBData.EfeitoIncentivo.on_up_row();
	}
	void jButton_EfeitoIncentivoAdd_mouseClicked(MouseEvent e) {
		CBData.EfeitoIncentivo.on_add_row();
	}
	void jButton_EfeitoIncentivoDel_mouseClicked(MouseEvent e) {
		CBData.EfeitoIncentivo.on_del_row();
	}
	void jButton_EfeitoIncentivoIns_mouseClicked(MouseEvent e) {
		CBData.EfeitoIncentivo.on_ins_row();
	}

	/**
	 * Must run before print, which depends on the handler created here.
	 */
	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();
		// dx_expand is how much wider the table is than its viewport, so a scrolled table prints
		// in full: a 600 panel, a 700 table and a 570 viewport give dx 130, w 730 and a scale
		// width of (int)(1.05*730) = 766.
		print_handler.dx_expand = jTable_EfeitoIncentivo.getWidth() - jScrollPane_EfeitoIncentivo.getWidth();
		int w = jPanel_EfeitoIncentivo.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(1.05*w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		// " - n_tab" is appended only when n_tab is non-empty, and it starts empty.
		print_handler.header = _lib.get_titulo(caption)+(n_tab.length()>0?" - "+n_tab:"");
			
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		print_handler.print_page();
	}
	/**
	 * Forwards to the handler that print_page created.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}
	/**
	 * Both project fields are cleared, then on_update("compromisso") is called after the clear,
	 * and only then are the table rows cleared.
	 */
	public void clear_page() {
		CBData.DadosProjecto.getByName("decl_inicio").clear();
		CBData.DadosProjecto.getByName("compromisso").clear();
		CBData.DadosProjecto.on_update("compromisso");
		CBData.EfeitoIncentivo.Clear();
	}
	/**
	 * Results are grouped under the page caption; both validators run with a null argument and
	 * both groups are added.
	 */
	public CHValid_Grp validar_pg() {
		CHValid_Grp v = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		
		// Validar EfeitoIncentivo
		v.add_grp(CBData.EfeitoIncentivo.validar_1(null));
		v.add_grp(CBData.EfeitoIncentivo.validar_2(null));

		return v;
	}
}
