/*
 * Builds a fixed three-row grid (purchases, FSE, and their total) on the Mercados page, showing
 * pre- and post-project values split into national and international markets, each with a
 * percentage, plus the variation between the two periods. initialize sets up the columns, fixed
 * row keys and labels, and a three-level grouped header, and marks row 2 as computed from rows 0
 * and 1. calcular_quadro aggregates every row of CBData.Mercados by type and country, writes rows
 * 0 and 1, runs autocalc so row 2 holds its totals, and then derives the row 2 shares and all
 * variation cells from the stored values. It relies on initialize having run with a non-null page,
 * because it writes through handler.
 */
package fme;

class CBTabela_MapaOrigem extends CBTabela {
	/**
	 * Page whose JTable_Mapa and JScrollPane_Mapa host this grid; it stays null when the
	 * no-argument constructor cannot find the "Mercados" page.
	 */
	Frame_Mercados P;

	public String getPagina() {
		return "Mercados";
	}

	/**
	 * Only the two-argument constructor assigns this; nothing in this class reads it.
	 */
	int tab_index = 0;

	CBTabela_MapaOrigem() {
		tag = "MapaOrigem";

		// When no "Mercados" page is registered the constructor returns before initialize, leaving
		// cols, dados, handler and ui unset.
		P = (Frame_Mercados) fmeApp.Paginas.getPage("Mercados");

		if(P == null)
			return;
		initialize();
	}
	/**
	 * Takes the page directly without a lookup, so p must be non-null because initialize
	 * dereferences it at once.
	 */
	CBTabela_MapaOrigem(Frame_Mercados p, int idx) {
		tag = "MapaOrigem";

		tab_index = idx;
		P = p;

		initialize();
	}

	void initialize() {
		started = true;
		// Column 0 holds the type code, column 1 its label, then alternating value/percentage
		// pairs: pre-project, post-project and variation, each national then international.
		cols = new CHTabColModel[14];
		cols[0] = new CHTabColModel("tipo", "Tipo (id)", true, true, false, null);
		cols[1] = new CHTabColModel("tipo_d", "Tipo", false, false, true, null);
		cols[2] = new CHTabColModel("pre_proj_nac_valor", "Valor Nacional Pré Projeto", true, false, true, CFLib.VLD_VALOR);
		cols[3] = new CHTabColModel("pre_proj_nac_perc", "Percentagem Nacional Pré Projeto", true, false, true, CFLib.VLD_PERC);
		cols[4] = new CHTabColModel("pre_proj_int_valor", "Valor Internacional Pré Projeto", true, false, true, CFLib.VLD_VALOR);
		cols[5] = new CHTabColModel("pre_proj_int_perc", "Percentagem Internacional Pré Projeto", true, false, true, CFLib.VLD_PERC);
		cols[6] = new CHTabColModel("pos_proj_nac_valor", "Valor Nacional Pós Projeto", true, false, true, CFLib.VLD_VALOR);
		cols[7] = new CHTabColModel("pos_proj_nac_perc", "Percentagem Nacional Pós Projeto", true, false, true, CFLib.VLD_PERC);
	
		cols[8] = new CHTabColModel("pos_proj_int_valor", "Valor Internacional Pós Projeto", true, false, true, CFLib.VLD_VALOR);
		cols[9] = new CHTabColModel("pos_proj_int_perc", "Percentagem Internacional Pós Projeto", true, false, true, CFLib.VLD_PERC);
		cols[10] = new CHTabColModel("var_nac_valor", "Variação Valor Nacional", true, false, true, CFLib.VLD_VALOR);
		cols[11] = new CHTabColModel("var_nac_perc", "Variação Percentagem Nacional", true, false, true, CFLib.VLD_PERC);
		cols[12] = new CHTabColModel("var_int_valor", "Variação Valor Internacional", true, false, true, CFLib.VLD_VALOR);
		cols[13] = new CHTabColModel("var_int_perc", "Variação Percentagem Internacional", true, false, true, CFLib.VLD_PERC);
		
		
		// Exactly three rows are created; the fixed row indexes 0 (purchases), 1 (FSE) and 2
		// (total) used below and in calcular_quadro depend on this count.
		init_dados(3);
		init_handler(new CHTabQuadro(), P.getJTable_Mapa());
		P.getJTable_Mapa().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_Mapa().getWidth();
		
		// Column 1 shows the type label through a combo backed by CTabelas.TipoMercado.
		handler.set_col_comboS(1, 0.16, null, CTabelas.TipoMercado, 1, 0);
		
		// Value columns get 0.13 of the width and percentage columns 0.05, all right-aligned.
		handler.set_col_text(2, 0.13, "R");
		handler.set_col_text(3, 0.05, "R");
		handler.set_col_text(4, 0.13, "R");
		handler.set_col_text(5, 0.05, "R");
		handler.set_col_text(6, 0.13, "R");
		handler.set_col_text(7, 0.05, "R");
		handler.set_col_text(8, 0.13, "R");
		handler.set_col_text(9, 0.05, "R");
		handler.set_col_text(10, 0.13, "R");
		handler.set_col_text(11, 0.05, "R");
		handler.set_col_text(12, 0.13, "R");
		handler.set_col_text(13, 0.05, "R");
				
		handler.start_rows();
		handler.row_editable[2] = false;

		// With column 0 as the key, rows are identified by the codes "03", "02" and "tt"; "03" and
		// "02" are the same tipo codes calcular_quadro matches in the market data.
		keyCol = 0;
		((String[]) dados.elementAt(0))[0] = "03"; //compras
		((String[]) dados.elementAt(1))[0] = "02"; //fse
		((String[]) dados.elementAt(2))[0] = "tt"; //total

		((String[]) dados.elementAt(0))[1] = " Compras"; //compras
		((String[]) dados.elementAt(1))[1] = " FSE"; //fse
		((String[]) dados.elementAt(2))[1] = " Total (Compras + FSE)"; //total

		handler.row_autocalc[2] = "$soma(+0,+1)";

		// Header has three levels: period (spanning 4 columns), market (spanning 2), then Valor/%;
		// "Tipo" spans all three. The header addresses 13 columns (0 to 12) against 14 models, so
		// header index n lines up with cols[n+1], e.g. header 1 "Valor" is pre_proj_nac_valor.
		ui = new GroupableTableHeaderUI();
		ui.setH(3, P.getJTable_Mapa());
		//nCol,nRow,span_nCol,span_nRow
		ui.add_col(0, 0, 1, 3, "Tipo");
		ui.add_col(1, 0, 4, 1, "Ano Pré-Projeto");
		ui.add_col(5, 0, 4, 1, "Ano Pós-Projeto");
		ui.add_col(9, 0, 4, 1, "Variação");

		ui.add_col(1, 1, 2, 1, "Mercado Nacional");
		ui.add_col(3, 1, 2, 1, "Mercado Internacional");
		ui.add_col(5, 1, 2, 1, "Mercado Nacional");
		ui.add_col(7, 1, 2, 1, "Mercado Internacional");
		ui.add_col(9, 1, 2, 1, "Mercado Nacional");
		ui.add_col(11, 1, 2, 1, "Mercado Internacional");

		ui.add_col(1, 2, 1, 1, "Valor");
		ui.add_col(2, 2, 1, 1, "%");
		ui.add_col(3, 2, 1, 1, "Valor");
		ui.add_col(4, 2, 1, 1, "%");
		ui.add_col(5, 2, 1, 1, "Valor");
		ui.add_col(6, 2, 1, 1, "%");
		ui.add_col(7, 2, 1, 1, "Valor");
		ui.add_col(8, 2, 1, 1, "%");
		ui.add_col(9, 2, 1, 1, "Valor");
		ui.add_col(10, 2, 1, 1, "%");
		ui.add_col(11, 2, 1, 1, "Valor");
		ui.add_col(12, 2, 1, 1, "%");

		P.getJTable_Mapa().getTableHeader().setUI(ui);
	}
	
	
	/**
	 * Recomputes the whole grid from CBData.Mercados. Rows 0 and 1 give each type's share of its
	 * own market: with national pre-project purchases 300 and FSE 100, the total is 400, so
	 * purchases show 75 and FSE 25.
	 */
	public void calcular_quadro(){
		double vnd_nac_pre = 0;
		double vnd_int_pre = 0;
		
		double cmp_nac_pre = 0;
		double cmp_int_pre = 0;
		
		double fse_nac_pre = 0;
		double fse_int_pre = 0;   
		
		double vnd_nac_pos = 0;
		double vnd_int_pos = 0;
		
		double cmp_nac_pos = 0;
		double cmp_int_pos = 0;
		
		double fse_nac_pos = 0;
		double fse_int_pos = 0;
		
		// Rows with an empty country or type are skipped; country "PT" counts as national and any
		// other country as international; types other than "03" and "02" are ignored.
		for(int i =0 ; i<CBData.Mercados.dados.size(); i++){
			String tipo =  CBData.Mercados.getColValue("tipo", i);
			String pais =  CBData.Mercados.getColValue("pais", i);
			String valor_pre = CBData.Mercados.getColValue("val_pre", i);
			String valor_pos =  CBData.Mercados.getColValue("val_pos", i);
			
			if(!pais.equals("") && !tipo.equals("")){
				//nacional = PT
				if(pais.equals("PT")){
					if(tipo.equals("03")){ //compras
						cmp_nac_pre += _lib.to_double(valor_pre);
						cmp_nac_pos += _lib.to_double(valor_pos);	
					}else if(tipo.equals("02")){ //FSE
						fse_nac_pre += _lib.to_double(valor_pre);
						fse_nac_pos += _lib.to_double(valor_pos);	
					}
				}else{ //internacional
					if(tipo.equals("03")){ //compras
						cmp_int_pre += _lib.to_double(valor_pre);
						cmp_int_pos += _lib.to_double(valor_pos);	
					}else if(tipo.equals("02")){ //FSE
						fse_int_pre += _lib.to_double(valor_pre);
						fse_int_pos += _lib.to_double(valor_pos);	
					}
				}
			}
		}
		
				
		//preencher quadros
		//coluna 1 - pré-projeto
		double total_nac_pre = _lib.round(vnd_nac_pre+cmp_nac_pre+fse_nac_pre);
		double total_int_pre = _lib.round(vnd_int_pre+cmp_int_pre+fse_int_pre);
		
		// Row 0 receives the purchase sums, each percentage dividing by that market's total for
		// the same period.
		setColValue("pre_proj_nac_valor", 0, _lib.to_string(_lib.round(cmp_nac_pre)));
		setColValue("pre_proj_nac_perc", 0, _lib.to_string(_lib.round(cmp_nac_pre*100 / total_nac_pre)));
		setColValue("pre_proj_int_valor", 0, _lib.to_string(_lib.round(cmp_int_pre)));
		setColValue("pre_proj_int_perc", 0, _lib.to_string(_lib.round(cmp_int_pre*100 / total_int_pre)));
		
		setColValue("pre_proj_nac_valor", 1, _lib.to_string(_lib.round(fse_nac_pre)));
		setColValue("pre_proj_nac_perc", 1, _lib.to_string(_lib.round(fse_nac_pre*100.0/total_nac_pre)));		
		setColValue("pre_proj_int_valor", 1, _lib.to_string(_lib.round(fse_int_pre)));
		setColValue("pre_proj_int_perc", 1, _lib.to_string(_lib.round(fse_int_pre*100.0/total_int_pre)));
		
		//coluna 2 - pos-projeto
		double total_nac_pos = _lib.round(vnd_nac_pos+cmp_nac_pos+fse_nac_pos);
		double total_int_pos = _lib.round(vnd_int_pos+cmp_int_pos+fse_int_pos);
		
		setColValue("pos_proj_nac_valor", 0, _lib.to_string(_lib.round(cmp_nac_pos)));
		setColValue("pos_proj_nac_perc", 0, _lib.to_string(_lib.round(cmp_nac_pos*100 /total_nac_pos)));
		setColValue("pos_proj_int_valor", 0, _lib.to_string(_lib.round(cmp_int_pos)));
		setColValue("pos_proj_int_perc", 0, _lib.to_string(_lib.round(cmp_int_pos*100 /total_int_pos)));
		
		setColValue("pos_proj_nac_valor", 1, _lib.to_string(_lib.round(fse_nac_pos)));
		setColValue("pos_proj_nac_perc", 1, _lib.to_string(_lib.round(fse_nac_pos*100/total_nac_pos)));		
		setColValue("pos_proj_int_valor", 1, _lib.to_string(_lib.round(fse_int_pos)));
		setColValue("pos_proj_int_perc", 1, _lib.to_string(_lib.round(fse_int_pos*100 /total_int_pos)));
		
		//corre calculo valor's total e soma totais
		autocalc();
		
		
		
		//coluna 1 - totais percentagem pre-projeto
		double total_nac_par_pre = _lib.round(cmp_nac_pre+fse_nac_pre);
		double total_int_par_pre = _lib.round(cmp_int_pre+fse_int_pre);

		if(total_nac_par_pre!=0)
			setColValue("pre_proj_nac_perc", 2, _lib.to_string(_lib.round(total_nac_par_pre/(total_nac_par_pre+total_int_par_pre)*100)));
		else
			setColValue("pre_proj_nac_perc", 2, "");
	
		if(total_int_par_pre!=0)
			setColValue("pre_proj_int_perc", 2, _lib.to_string(_lib.round(total_int_par_pre/(total_nac_par_pre+total_int_par_pre)*100)));
		else
			setColValue("pre_proj_int_perc", 2, "");
		
		//coluna 2 - totais percentagem pos-projeto
		double total_nac_par_pos = _lib.round(cmp_nac_pos+fse_nac_pos);
		double total_int_par_pos = _lib.round(cmp_int_pos+fse_int_pos);
		
		if(total_nac_par_pos!=0)
			setColValue("pos_proj_nac_perc", 2, _lib.to_string(_lib.round(total_nac_par_pos/(total_nac_par_pos+total_int_par_pos)*100)));
		else
			setColValue("pos_proj_nac_perc", 2, "");
		
		if(total_int_par_pos!=0)
			setColValue("pos_proj_int_perc", 2, _lib.to_string(_lib.round(total_int_par_pos/(total_nac_par_pos+total_int_par_pos)*100)));
		else
			setColValue("pos_proj_int_perc", 2, "");
		
		
		
		//variação total nacional
		for(int i =0; i<3; i++){
			String total_pre_nac_s = getColValue("pre_proj_nac_valor", i);
			String total_pos_nac_s = getColValue("pos_proj_nac_valor", i);
			if(!total_pre_nac_s.equals("") && !total_pos_nac_s.equals("")){
				double total_pre_nac = 0.0;
				double total_pos_nac = 0.0;
				if(!total_pre_nac_s.equals(""))
					total_pre_nac = _lib.to_double(total_pre_nac_s);

				if(!total_pos_nac_s.equals(""))
					total_pos_nac = _lib.to_double(total_pos_nac_s);

				double variacao = _lib.round(total_pos_nac-total_pre_nac);
				setColValue("var_nac_valor", i, _lib.to_string(variacao));
				
				if(total_pre_nac != 0)
					setColValue("var_nac_perc", i, _lib.to_string(_lib.round(variacao*100/total_pre_nac)));
				else
					setColValue("var_nac_perc", i, variacao==0?"0":"100");
				
			}else{
				setColValue("var_nac_valor", i, "");
				setColValue("var_nac_perc", i, "");
			}
			
			
		}
		
		//variação total internacional
		for(int i =0; i<3; i++){
			String total_pre_int_s = getColValue("pre_proj_int_valor", i);
			String total_pos_int_s = getColValue("pos_proj_int_valor", i);
			if(!total_pre_int_s.equals("") && !total_pos_int_s.equals("")){
				double total_pre_int = 0.0;
				double total_pos_int = 0.0;
				if(!total_pre_int_s.equals(""))
					total_pre_int = _lib.to_double(total_pre_int_s);

				if(!total_pos_int_s.equals(""))
					total_pos_int = _lib.to_double(total_pos_int_s);

				double variacao = _lib.round(total_pos_int-total_pre_int);
				setColValue("var_int_valor", i, _lib.to_string(variacao));
				if(total_pre_int != 0)
					setColValue("var_int_perc", i, _lib.to_string(_lib.round(variacao*100/total_pre_int)));
				else
					setColValue("var_int_perc", i, variacao==0?"0":"100");
				
			}else{
				setColValue("var_int_valor", i, "");
				setColValue("var_int_perc", i, "");
			}
			
		}
		
		// Repaints so the cells rewritten through setColValue become visible.
		handler.j.repaint();
		
	}

	/**
	 * When the type code is serialized, its label from tipo_d is appended as an extra element for
	 * the same row.
	 */
	String on_xml(String tag, int row, String v) {
		String s = "";
		if (tag.equals("tipo"))
			s += _lib.xml_encode("tipo_d", getColValue("tipo_d", row));
		return s;
	}

	/**
	 * Creates the error group titled with the cp suffix when none is passed, but adds no messages
	 * for this grid whether or not it was started.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		String titulo = "Mapa de origem";
		if (cp.length() > 0)
			titulo += cp;
		if (err_list == null)
			err_list = new CHValid_Grp(this, titulo);
		if (!started)
			return err_list;
		return err_list;
	}
}
