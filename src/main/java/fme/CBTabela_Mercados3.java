/*
 * Maintains the international-markets grid on the Mercados page: one row per country with pre- and
 * post-project values, shares and growth, plus descriptive fields that are not shown as columns
 * but are loaded into a detail panel when a row is selected. Edits to the country code or its
 * label keep the other in step through the Pais table. Row selection goes through on_current_row
 * and on_row into altera_detalhe, which enables the page's fields and copies the row into its
 * combos and text fields. on_xml adds label elements during serialization, and validar reports
 * incomplete rows flagged in "po".
 */
package fme;

class CBTabela_Mercados3 extends CBTabela {
	Frame_Mercados P;

	public String getPagina() {
		return "Mercados";
	}

	int tab_index = 0;
	/**
	 * Row currently loaded into the detail panel; it starts at -1 and altera_detalhe stores
	 * whatever index it is given, including out-of-range ones.
	 */
	int detalhe = -1;
	
	CBTabela_Mercados3() {
		P = (Frame_Mercados) fmeApp.Paginas.getPage("Mercados");
		
		if(P == null)
			return;
		initialize();
	}

	CBTabela_Mercados3(Frame_Mercados p, int idx) {
		tab_index = idx;
		P = p;

		initialize();
	}

	void initialize() {
		tag = "Mercados3";


		started = true;
		force_xml = true;

		// The header declares 8 columns while there are 16 models, so only pais_d, the four
		// value/share columns, crescimento, crescimento_aux and po appear in the grid; codes and
		// text fields are reached through the detail panel.
		cols = new CHTabColModel[16];
		
		cols[0] = new CHTabColModel("pais", "Mercado (País) (id)", true, true, false, null);
		cols[1] = new CHTabColModel("pais_d", "Mercados Internacionais", false, false, true, null);
		cols[2] = new CHTabColModel("valor_pre", "Ano Pré-Projeto", true, false, true, CFLib.VLD_VALOR_0);
		cols[3] = new CHTabColModel("perc_pre", "Ano Pré-Projeto<br>(%)", true, false, true, CFLib.VLD_PERC_0);
		cols[4] = new CHTabColModel("valor_pos", "Ano Pós-Projeto", true, false, true, CFLib.VLD_VALOR_0);
		cols[5] = new CHTabColModel("perc_pos", "Ano Pós-Projeto<br>(%)", true, false, true, CFLib.VLD_PERC_0);
		cols[6] = new CHTabColModel("crescimento", "Crescimento<br>(%)", true, false, true, CFLib.VLD_PERC_0);
	
		cols[7] = new CHTabColModel("acoes_prosp", "Nº de Ações de prospeção realizadas", true, true, false, null);
			cols[8] = new CHTabColModel("acoes_prosp_d", "Nº de Ações de prospeção realizadas", false, false, false, null);
		cols[9] = new CHTabColModel("segmentos", "Segmentos/Público alvo", true, true, false, null);
		cols[10] = new CHTabColModel("acoes_desenv", "Ações a desenvolver", true, true, false, null);
		cols[11] = new CHTabColModel("canais_distrib", "Canais de distribuição", true, true, false, null);
		cols[12] = new CHTabColModel("par_com", "Parceiros comerciais", true, true, false, null);
		cols[13] = new CHTabColModel("ident_acordos", "Identificação de acordos", true, true, false, null);
		cols[14] = new CHTabColModel("crescimento_aux", "Crescimento<br>total<br>empresa", true, false, true, CFLib.VLD_PERC_0);
		cols[15] = new CHTabColModel("po", "Mercados a justificar", true, false, true, null);

		// Starts with no rows.
		init_dados(0);
		init_handler(P.getJTable_Mercados3());
		P.getJTable_Mercados3().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_Mercados3().getWidth();
		
		
		
		ui = new GroupableTableHeaderUI();
		ui.setH(2, P.getJTable_Mercados3());
		//nCol,nRow,span_nCol,span_nRow
		ui.add_col(0, 0, 1, 2, "Mercados Internacionais");
		
		ui.add_col(1, 0, 2, 1, "Ano Pré-Projeto");
		ui.add_col(1, 1, 1, 1, "Valor");
		ui.add_col(2, 1, 1, 1, "(%)");
		
		ui.add_col(3, 0, 2, 1, "Ano Pós-Projeto");
		ui.add_col(3, 1, 1, 1, "Valor");
		ui.add_col(4, 1, 1, 1, "(%)");
		
		ui.add_col(5, 0, 1, 2, "<html><div align='center'>Crescimento<br>(%)</div></html>");
		ui.add_col(6, 0, 1, 2, "<html><div align='center'>Crescimento<br>total<br>empresa</div></html>");
		ui.add_col(7, 0, 1, 2, "<html><div align='center'>Mercados<br>a justificar</div></html>");
		
		
		P.getJTable_Mercados3().getTableHeader().setUI(ui);

		// Widths and alignment are given for the displayed columns only: values right-aligned,
		// shares and growth centered.
		handler.set_col_text(1, 0.20, null);
		
		handler.set_col_text(2, 0.145, "R");
		handler.set_col_text(3, 0.08, "C");
		handler.set_col_text(4, 0.145, "R");
		handler.set_col_text(5, 0.08, "C");
		handler.set_col_text(6, 0.13, "C");
		handler.set_col_text(14, 0.10, "C");
		handler.set_col_text(15, 0.10, "C");
		
	}

	/**
	 * Keeps code and label paired: a label is turned into its code by searching Pais column 1 and
	 * returning column 0, and a code into its label the other way round. An empty input clears the
	 * partner column.
	 */
	void on_update(String colname, int nRow, String v) {
		if (colname.equals("pais_d")){
			String pais = "";
			if(v.length() > 0){
				pais = CTabelas.Pais.lookup(1,v, 0);				
			}
			setColValue("pais", nRow, pais);
		}
		if (colname.equals("pais")){
			String pais_d = "";
			if(v.length() > 0){
				pais_d = CTabelas.Pais.lookup(0,v, 1);				
			}
			setColValue("pais_d", nRow, pais_d);
		}
	}

	/**
	 * Adds label elements next to coded fields: pais_d from the grid, and the acoes_prosp label
	 * looked up in MercadoInterv at write time, so the acoes_prosp_d column is never read here.
	 */
	String on_xml(String tag, int row, String v) {
		String s = "";
		if (tag.equals("pais"))
			s += _lib.xml_encode("pais_d", getColValue("pais_d", row));
		if (tag.equals("acoes_prosp")){
			String acoes_prosp_d = "";
			if(v.length() > 0){
				acoes_prosp_d = CTabelas.MercadoInterv.lookup(0,v, 1);				
			}
			s += _lib.xml_encode("acoes_prosp_d", acoes_prosp_d);
		}
		return s;
	}
	
	////// detalhe
	
	public void set_detalhe() {
	}
	
	/**
	 * The combo index is the code's position in the table plus one, so a code at position 0
	 * selects combo item 1. An out-of-range row such as -1 clears every detail field.
	 */
	void altera_detalhe(int nRow){
		if (nRow >= 0 && nRow < P.getJTable_Mercados3().getRowCount()) {
			
			//mercado
			String mercado = getColValue("pais", nRow);
			if(!mercado.equals("")){
				int v_idx = CTabelas.getTabByName("Pais").getIndexFromCode(mercado) + 1;
				P.getJComboBox_mercado().setSelectedIndex(v_idx);
			}else
				P.getJComboBox_mercado().setSelectedItem("");
			
			
			//acoes_prosp
			String acoes_prosp = getColValue("acoes_prosp", nRow); 
			if(!acoes_prosp.equals("")){
				int v_idx = CTabelas.getTabByName("MercadoInterv").getIndexFromCode(acoes_prosp) + 1;
				P.getJComboBox_acoes_prosp().setSelectedIndex(v_idx);
			}else
				P.getJComboBox_acoes_prosp().setSelectedItem("");
			
			//segmentos
			P.getJTextField_segmentos().setText(getColValue("segmentos", nRow));
			
			//acoes_desenv
			P.getJTextField_acoes_desenv().setText(getColValue("acoes_desenv", nRow));
			
			//canais_distrib
			P.getJTextField_canais_distrib().setText(getColValue("canais_distrib", nRow));			
			
			//par_com
			P.getJTextField_par_com().setText(getColValue("par_com", nRow));
			
			//ident_acordos
			P.getJTextField_ident_acordos().setText(getColValue("ident_acordos", nRow));
			
		} else {
			P.getJComboBox_mercado().setSelectedItem("");
			P.getJComboBox_acoes_prosp().setSelectedItem("");
			
			P.getJTextField_segmentos().setText("");
			P.getJTextField_acoes_desenv().setText("");
			P.getJTextField_canais_distrib().setText("");	
			P.getJTextField_par_com().setText("");
			P.getJTextField_ident_acordos().setText("");
		}
		// Recorded after the fields are filled, even when nRow was out of range.
		detalhe = nRow;
		set_detalhe();
	}

	void on_current_row() {
		// JTable.getSelectedRow returns -1 with no selection, which leads altera_detalhe to clear
		// the panel.
		on_row(P.getJTable_Mercados3().getSelectedRow());		
	}
	void on_row(int nRow) {
		// Fields are enabled before being filled with the row's values.
		P.edit_fields(true);		
		altera_detalhe(nRow);
	}
	
	///// fim detalhe
	
	
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String titulo = "Atividade económica por mercado internacional";
		if (cp.length() > 0)
			titulo += cp;
		if (err_list == null)
			err_list = new CHValid_Grp(this, titulo);
		if (!started)
			return err_list;

		// The mask has one character per column (16). Rows with "x" in po mark columns 7 and 9 to
		// 13 with R: acoes_prosp, segmentos, acoes_desenv, canais_distrib, par_com and
		// ident_acordos. Each resulting message is prefixed with the row's country label.
		for (int j = 0; j < dados.size(); j++) {
			String mask =     "----------------";
			if (getColValue("po", j).equals("x"))
				mask =        "-------R-RRRRR--";
			TabError[] e = isIncompletAll(j, mask.toString());
			for (int ii = 0; (e != null && ii < e.length); ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg(getColValue("pais_d", j) + ": %T - %o")));
		}

		return err_list;
	}

}
