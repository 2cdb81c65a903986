/*
 * Holds the sales-by-market table: twelve columns pairing an id with its description for type,
 * good/service, new/existing product and country, plus pre- and post-project quantity and value,
 * shown in the frame's JTable under a two-row grouped header. Each edit keeps the id and
 * description of a pair in step through the CTabelas lookup tables. When a type, country or value
 * changes, or data is pasted, calc_mercados rebuilds the shared CBData.Mercados2
 * national/international summary and the CBData.Mercados3 per-country table, and MapaOrigem is
 * recalculated once it has started. preenche_bens rebuilds CBData.BensServProj from the distinct
 * goods and services used here. validar checks row completeness and compares sales and FSE totals
 * with the CBData.DR_SNC income statement.
 */
package fme;

import java.util.Collections;
import java.util.Vector;

class CBTabela_Mercados extends CBTabela
{
	@Override
	public String getPagina()
	{
		// Same key the no-argument constructor uses to find its frame in fmeApp.Paginas.
		return "Mercados";
	}

	/**
	 * Frame that owns the JTable and scroll pane; initialize registers this object back on it as
	 * cbd_mercados, and the CMercados3 and CBensServProj inner objects are created through it.
	 */
	Frame_Mercados P;
	
	/**
	 * Read only by validar: the "Lista vazia" error is raised only when this is 0.
	 */
	int tab_index=0;
	
	/**
	 * If the Mercados page is not registered yet, initialize is skipped, started stays unset and
	 * validar returns its list without checks.
	 */
	CBTabela_Mercados()
	{
		tag="Mercados";
		P=(Frame_Mercados)fmeApp.Paginas.getPage("Mercados");
		if (P==null) return;
		initialize();
	}

	/**
	 * Builds the table for a given frame and index. This constructor does not look the page up, so
	 * p must not be null or initialize fails on its first line.
	 */
	CBTabela_Mercados(Frame_Mercados p, int idx)
	{
		tag="Mercados";
		tab_index=idx;
		P=p;
		initialize();
	}

	/**
	 * P must be set before this runs. Every step below dereferences it.
	 */
	void initialize()
	{
		P.cbd_mercados=this;
		started=true;
		// The order of these columns fixes the positions in each dados row: validar reads
		// positions 8 to 11 directly and builds its mask by position, so reordering columns breaks
		// both.
		cols=new CHTabColModel[12];
		cols[0]=new CHTabColModel("tipo", "Tipo (id)", true, true, false, null); 
		cols[1]=new CHTabColModel("tipo_d", "Tipo", false, true, true, null);
		cols[2]=new CHTabColModel("bem_serv", "Bem / Serviço (id)", true, true, false, null); 
		cols[3]=new CHTabColModel("bem_serv_d", "Bem / Serviço", false, true, true, null);
		cols[4]=new CHTabColModel("novo_exist", "Produto Novo / Existente (id)", true, true, false, null); 
		cols[5]=new CHTabColModel("novo_exist_d", "Produto Novo / Existente", false, true, true, null);
		cols[6]=new CHTabColModel("pais", "Mercado (País) (id)", true, true, false, null); 
		cols[7]=new CHTabColModel("pais_d", "Mercado (País)", false, true, true, null);
		cols[8]=new CHTabColModel("quant_pre", "Ano Pré-Projeto (Quant.)", true, true, true, CFLib.VLD_NUM_0);
		cols[9]=new CHTabColModel("val_pre", "Ano Pré-Projeto (Valor)", true, true, true, CFLib.VLD_VALOR_0);
		cols[10]=new CHTabColModel("quant_pos", "Ano Pós-Projeto (Quant.)", true, true, true, CFLib.VLD_NUM_0);
		cols[11]=new CHTabColModel("val_pos", "Ano Pós-Projeto (Valor)", true, true, true, CFLib.VLD_VALOR_0);

		// Inicializacao do modelo de dados
		init_dados(13);

		// Binds the handler to the frame's JTable before any handler setting below is used. The
		// width is taken from the scroll pane so the fractional column widths below are applied
		// against it.
		init_handler(P.getJTable_Mercados());
		P.getJTable_Mercados().addKeyListener(new TableKeyListener(this));
		handler.width=P.getJScrollPane_Mercados().getWidth();
		 
		// Enable grouping
		ui=new GroupableTableHeaderUI();
		// Header cells are placed by column, row, column span and row span as the arguments show.
		// The four descriptive headings fill both rows, and each year heading spans two columns
		// above its Quant. and Valor cells.
		ui.setH(2, P.getJTable_Mercados());
		ui.add_col(0,0,1,2,"<html><div align='center'>Tipo<br>(*)</div></html>");
		ui.add_col(1,0,1,2,"Bem / Serviço");
		ui.add_col(2,0,1,2,"<html><div align='center'>Produto<br>Novo /<br>Existente</div></html>");
		ui.add_col(3,0,1,2,"<html><div align='center'>Mercado<br>(País)</div></html>");
		ui.add_col(4,0,2,1,"Ano Pré-Projeto");
		ui.add_col(4,1,1,1,"Quant.");
		ui.add_col(5,1,1,1,"Valor");
		ui.add_col(6,0,2,1,"Ano Pós-Projeto");
		ui.add_col(6,1,1,1,"Quant.");
		ui.add_col(7,1,1,1,"Valor");
		P.getJTable_Mercados().getTableHeader().setUI(ui);

		// Larguras de colunas
		handler.set_col_comboS(1, 0.060d, null,CTabelas.TipoMercado, 1, 0);
		// Editable combos sit on the description columns (1, 3, 5, 7). on_update then derives the
		// hidden id beside each one. The fractions here and below add up to 0.98.
		handler.set_col_comboS(3, 0.280d, null,CTabelas.BensServicos, 1, 500);
		handler.set_col_comboS(5, 0.100d, null,CTabelas.NovoExist, 1, 0);
		handler.set_col_comboS(7, 0.140d, null,CTabelas.Pais, 1, 200);
		handler.set_col_text(8, 0.070d, "R");
		handler.set_col_text(9, 0.130d, "R");
		handler.set_col_text(10, 0.070d, "R");
		handler.set_col_text(11, 0.130d, "R");

	}

	@Override
	public void on_paste_data()
	{
		// A paste can change many rows at once, so totals are rebuilt a single time after the base
		// class has stored the data. The origin map follows only if it has started.
		super.on_paste_data();
		// Recalcular valores
		calc_mercados();
			
		if (CBData.MapaOrigem.started)
			CBData.MapaOrigem.calcular_quadro();
	}
	
	@Override
	public void on_paste_data2()
	{
		// Second paste path, with the same recalculation as on_paste_data.
		super.on_paste_data2();
		// Recalcular valores
		calc_mercados();
			
		if (CBData.MapaOrigem.started)
			CBData.MapaOrigem.calcular_quadro();
	}

	// A row deleted, copied or moved changes the totals as a paste does.
	@Override
	void after_rows()
	{
		super.after_rows();
		calc_mercados();
		if (CBData.MapaOrigem.started)
			CBData.MapaOrigem.calcular_quadro();
	}

	/**
	 * Keeps each id/description pair in step: a description is looked up in column 1 of its table
	 * and column 0 is returned, and an id goes the other way. An empty value clears its partner
	 * instead of doing a lookup. Recalculation comes after the syncing, because calc_mercados
	 * reads the tipo and pais ids that these branches have just filled.
	 */
	@Override
	void on_update(String colname, int nRow, String v)
	{
		if (colname.equals("tipo_d")) {
			String tipo="";
			if (v.length()>0)
				tipo=CTabelas.TipoMercado.lookup(1, v, 0);
			setColValue("tipo", nRow, tipo);
		}
		if (colname.equals("tipo")) {
			String tipo_d="";
			if (v.length()>0)
				tipo_d=CTabelas.TipoMercado.lookup(0, v, 1);
			setColValue("tipo_d", nRow, tipo_d);
		}
		if (colname.equals("novo_exist_d")) {
			String novo_exist="";
			if (v.length()>0)
				novo_exist=CTabelas.NovoExist.lookup(1, v, 0);
			setColValue("novo_exist", nRow, novo_exist);
		}
		if (colname.equals("novo_exist")) {
			String novo_exist_d="";
			if (v.length()>0)
				novo_exist_d=CTabelas.NovoExist.lookup(0, v, 1);
			setColValue("novo_exist_d", nRow, novo_exist_d);
		}
		if (colname.equals("bem_serv_d")) {
			String bem_serv="";
			if (v.length()>0)
				bem_serv=CTabelas.BensServicos.lookup(1, v, 0);
			setColValue("bem_serv", nRow, bem_serv);
		}
		if (colname.equals("bem_serv")) {
			String bem_serv_d="";
			if (v.length()>0)
				bem_serv_d=CTabelas.BensServicos.lookup(0, v, 1);
			setColValue("bem_serv_d", nRow, bem_serv_d);
		}
		if (colname.equals("pais_d")) {
			String pais="";
			if (v.length()>0)
				pais=CTabelas.Pais.lookup(1, v, 0);
			setColValue("pais", nRow, pais);
		}
		if (colname.equals("pais")) {
			String pais_d="";
			if (v.length()>0)
				pais_d=CTabelas.Pais.lookup(0, v, 1);
			setColValue("pais_d", nRow, pais_d);
		}
		
		// Only type, country and value edits affect the totals; quantity edits do not. The check
		// on CBData.reading_xml skips the rebuild while a file is being loaded cell by cell.
		if ((colname.equals("tipo_d") || colname.equals("pais_d") || colname.startsWith("val_")) && !CBData.reading_xml) 
			calc_mercados();

		// This check does not look at reading_xml, so the origin map is recalculated during an XML
		// load too, once it has started.
		if (CBData.MapaOrigem.started && (colname.equals("tipo_d") || colname.equals("pais_d") || colname.equals("val_pos") || colname.equals("val_pre"))) 
			CBData.MapaOrigem.calcular_quadro();
	}
	
	/**
	 * Collects the distinct non-empty bem_serv ids in order of first appearance, carries over pre,
	 * pos and texto from any existing BensServProj row with the same id, then replaces that table.
	 * Goods no longer used here lose their rows and their text. If BensServProj held the same id
	 * twice, the last match supplies the values.
	 */
	void preenche_bens()
	{
		Vector tab_bens_new=new Vector();
		boolean existe;
		
		// Preencher a tabela bens_serv_proj a partir dos dados das vendas
		for (int i=0;i<dados.size();i++) {
			String bem_serv=getColValue("bem_serv",i);
			// Rows with no good or service chosen do not create an entry.
			if (bem_serv.equals("")) continue;
			existe=false;
			// Linear scan for duplicates, so ids already collected are not added again.
			for (int j=0;j<tab_bens_new.size();j++)
				if (((Frame_Mercados.CBensServProj) tab_bens_new.get(j)).bem_serv.equals(bem_serv)) {
					existe=true;
					break;
				}
			
			if (!existe) {
				// CBensServProj is an inner class of Frame_Mercados, so it is created through the
				// frame instance.
				Frame_Mercados.CBensServProj rs=P.new CBensServProj(bem_serv);
				tab_bens_new.add(rs);
			}
			
		}
		
		// Copiar os dados pre e pos para os registos originais
		for (int i=0;i<tab_bens_new.size();i++)
			for (int j=0;j<CBData.BensServProj.dados.size();j++)
				if (CBData.BensServProj.getColValue("bem_serv",j).equals(""+((Frame_Mercados.CBensServProj)tab_bens_new.get(i)).bem_serv)) {
					((Frame_Mercados.CBensServProj)tab_bens_new.get(i)).pre=CBData.BensServProj.getColValue("perc_vol_neg_pre",j);
					((Frame_Mercados.CBensServProj)tab_bens_new.get(i)).pos=CBData.BensServProj.getColValue("perc_vol_neg_pos",j);
					((Frame_Mercados.CBensServProj)tab_bens_new.get(i)).texto=CBData.BensServProj.getColValue("texto",j);
				}
		
		// Copiar os novos dados para a tabela original
		CBData.BensServProj.init_dados(0);
		// The target was emptied by init_dados(0), so rows are inserted at consecutive indexes.
		// on_update is called on BensServProj for bem_serv, as a cell edit would trigger it,
		// before the carried-over values are set.
		for (int i=0;i<tab_bens_new.size();i++) {
			CBData.BensServProj.ins_row_at(i);
			CBData.BensServProj.setColValue("bem_serv", i, ((Frame_Mercados.CBensServProj)tab_bens_new.get(i)).bem_serv);
			CBData.BensServProj.on_update("bem_serv", i, ((Frame_Mercados.CBensServProj)tab_bens_new.get(i)).bem_serv);
			CBData.BensServProj.setColValue("perc_vol_neg_pre", i, ((Frame_Mercados.CBensServProj)tab_bens_new.get(i)).pre);
			CBData.BensServProj.setColValue("perc_vol_neg_pos", i, ((Frame_Mercados.CBensServProj)tab_bens_new.get(i)).pos);
			CBData.BensServProj.setColValue("texto", i, ((Frame_Mercados.CBensServProj)tab_bens_new.get(i)).texto);
		}
			
		// The target table's JTable is refreshed so the rebuilt rows appear.
		CBData.BensServProj.handler.j.revalidate();
		CBData.BensServProj.handler.j.repaint();
	}
	
	/**
	 * Only type 01 rows with a country count. Example: PT 100→200, ES 60→120, FR 40→80 gives
	 * national 100/200 and international 100/200, totals 200/400, every share 50 and all growth
	 * 100. In Mercados3, ES has shares of 60 and crescimento_aux (120-60)/(200-100)*100 = 60; FR
	 * has 40 and 40.
	 */
	void calc_mercados()
	{
		String lst_internacionais="";
		double nacional_pre, internacional_pre, nacional_pos, internacional_pos;
		double total_pre, total_pos;
		double pre, pos, perc_pre, perc_pos;
		double nacional_perc_pre, internacional_perc_pre, nacional_perc_pos, internacional_perc_pos;

		nacional_pre=0; internacional_pre=0; 
		nacional_pos=0; internacional_pos=0;

		// Contabilizar os mercados nacional / internacionais
		for (int i=0;i<dados.size();i++) {
			// Rows of other types, or of type 01 without a country, are left out of every total
			// below.
			if (getColValue("tipo", i).equals("01") && !getColValue("pais", i).equals("")) {
				// Country id PT is the national market, and every other country is international.
				if (getColValue("pais", i).equals("PT")) {
					nacional_pre+=_lib.to_double(getColValue("val_pre", i));
					nacional_pos+=_lib.to_double(getColValue("val_pos", i));
				}
				else {
					// The list doubles as a regex: "|ES|FR" is an alternation of "", ES and FR,
					// and matches needs a whole-string match, so a country already listed is not
					// appended again. The empty start matches only "", so the first country is
					// always added.
					if (!getColValue("pais", i).matches(lst_internacionais))
						lst_internacionais+="|"+getColValue("pais", i);
					internacional_pre+=_lib.to_double(getColValue("val_pre", i));
					internacional_pos+=_lib.to_double(getColValue("val_pos", i));
				}
			}
		}
		// A percentage is forced to 0 when its total is 0, which avoids dividing by zero.
		total_pre=_lib.round(nacional_pre+internacional_pre);
		total_pos=_lib.round(nacional_pos+internacional_pos);
		nacional_perc_pre=total_pre==0?0:_lib.round(nacional_pre/total_pre*100); 
		internacional_perc_pre=total_pre==0?0:_lib.round(internacional_pre/total_pre*100); 
		nacional_perc_pos=total_pos==0?0:_lib.round(nacional_pos/total_pos*100); 
		internacional_perc_pos=total_pos==0?0:_lib.round(internacional_pos/total_pos*100); 

		// Tabela 2
		CBData.Mercados2.setColValue("valor_pre", 0, (nacional_pre==0?"":_lib.to_string(nacional_pre)));
		// Row 0 is national and row 1 is international. A zero is written as a blank cell. Growth
		// stays blank unless the pre-project value is positive.
		CBData.Mercados2.setColValue("valor_pos", 0, (nacional_pos==0?"":_lib.to_string(nacional_pos)));
		CBData.Mercados2.setColValue("perc_pre", 0,  (nacional_perc_pre==0?"":_lib.to_string(nacional_perc_pre)));
		CBData.Mercados2.setColValue("perc_pos", 0,  (nacional_perc_pos==0?"":_lib.to_string(nacional_perc_pos)));
		CBData.Mercados2.setColValue("crescimento", 0, nacional_pre>0.0?_lib.to_string(_lib.round((nacional_pos-nacional_pre)*100/nacional_pre)):"");
		CBData.Mercados2.setColValue("valor_pre", 1, (internacional_pre==0?"":_lib.to_string(internacional_pre)));
		CBData.Mercados2.setColValue("valor_pos", 1, (internacional_pos==0?"":_lib.to_string(internacional_pos)));
		CBData.Mercados2.setColValue("perc_pre", 1,  (internacional_perc_pre==0?"":_lib.to_string(internacional_perc_pre)));
		CBData.Mercados2.setColValue("perc_pos", 1,  (internacional_perc_pos==0?"":_lib.to_string(internacional_perc_pos)));
		CBData.Mercados2.setColValue("crescimento", 1, internacional_pre>0.0?_lib.to_string(_lib.round((internacional_pos-internacional_pre)*100/internacional_pre)):"");
		// Row 2 receives only the overall growth, and it is left blank unless the pre-project
		// total is positive. autocalc runs after every cell has been written.
		CBData.Mercados2.setColValue("crescimento", 2, total_pre>0.0?_lib.to_string(_lib.round((nacional_pos+internacional_pos-(nacional_pre+internacional_pre))*100/(nacional_pre+internacional_pre))):"");
		CBData.Mercados2.autocalc();
		CBData.Mercados2.handler.j.revalidate();
		CBData.Mercados2.handler.j.repaint();
		
		// Não há mercados internacionais, eliminar a tabela e passar à frente
		if (lst_internacionais.length()==0) {
			// With no international country, Mercados3 is emptied, which also discards its
			// manually typed columns, and the rest is skipped.
			CBData.Mercados3.init_dados(0);
			CBData.Mercados3.handler.j.revalidate();
			CBData.Mercados3.handler.j.repaint();
			return;
		}
		
		
		// Separar os internacionais para a tabela 3
		String[] internacionais=lst_internacionais.split("\\|");
		Vector tab_mercados_internac=new Vector();
		for (int i=0;i<internacionais.length;i++) {
			// The list starts with "|", so the first split element is empty.
			if (internacionais[i].equals("")) continue;

			// Calcular os valores por pais
			perc_pre=0; perc_pos=0; pre=0; pos=0;
			for (int j=0; j<dados.size();j++)
				if (getColValue("tipo", j).equals("01") && getColValue("pais", j).equals(internacionais[i])) {
					// Each country's sums are rounded at every step of the accumulation.
					pre=_lib.round(pre+_lib.to_double(getColValue("val_pre", j)));
					pos=_lib.round(pos+_lib.to_double(getColValue("val_pos", j)));
				}
			perc_pre=_lib.round(pre/internacional_pre*100);
			perc_pos=_lib.round(pos/internacional_pos*100);

			// Nova tabela de mercados internacionais
			Frame_Mercados.CMercados3 m3=P.new CMercados3(internacionais[i], pre, perc_pre, pos, perc_pos,
					pre>0.0?_lib.to_string(_lib.round((pos-pre)*100/pre)):"",					// crescimento
					(internacional_pos-internacional_pre)>0.0?_lib.to_string(_lib.round((pos-pre)/(internacional_pos-internacional_pre)*100)):""	// crescimento_aux
				);
			// crescimento_aux is the country's share of the international growth. It stays blank
			// unless the international total grew.
			tab_mercados_internac.add(m3);
		}

		// Ordenar a tabela de mercados internacionais
		Collections.sort(tab_mercados_internac);
		
		// Copiar os campos manuais para as novas linhas
		for (int i=0;i<tab_mercados_internac.size();i++) {
			// The manual text columns are copied by matching pais from the old Mercados3 rows
			// before that table is cleared. Countries that disappear lose their text.
			for (int j=0;j<CBData.Mercados3.dados.size();j++) {
				if (CBData.Mercados3.getColValue("pais",j).equals(((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).pais)) {
					((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).acoes_prosp=CBData.Mercados3.getColValue("acoes_prosp",j);
					((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).segmentos=CBData.Mercados3.getColValue("segmentos",j);
					((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).acoes_desenv=CBData.Mercados3.getColValue("acoes_desenv",j);
					((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).canais_distrib=CBData.Mercados3.getColValue("canais_distrib",j);
					((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).par_com=CBData.Mercados3.getColValue("par_com",j);
					((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).ident_acordos=CBData.Mercados3.getColValue("ident_acordos",j);
				}
			}
		}

		// Passar os dados para a tabela
		CBData.Mercados3.init_dados(0);
		// Running sum of the crescimento_aux of earlier rows. A row is marked po while that sum is
		// still under 80, so the first row is always marked, and so is the row that crosses 80. In
		// the ES 60 / FR 40 example, both rows are marked.
		double tt_cresc=0;
		for (int i=0;i<tab_mercados_internac.size();i++) {
			CBData.Mercados3.ins_row_at(i);
			CBData.Mercados3.setColValue("pais", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).pais);
			// Called for pais just as a cell edit would trigger it, before the computed values are
			// set.
			CBData.Mercados3.on_update("pais", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).pais);
			CBData.Mercados3.setColValue("valor_pre", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).valor_pre);
			CBData.Mercados3.setColValue("perc_pre", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).perc_pre);
			CBData.Mercados3.setColValue("valor_pos", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).valor_pos);
			CBData.Mercados3.setColValue("perc_pos", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).perc_pos);
			CBData.Mercados3.setColValue("crescimento", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).crescimento);
			CBData.Mercados3.setColValue("crescimento_aux", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).crescimento_aux);
			CBData.Mercados3.setColValue("acoes_prosp", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).acoes_prosp);
			CBData.Mercados3.setColValue("segmentos", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).segmentos);
			CBData.Mercados3.setColValue("acoes_desenv", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).acoes_desenv);
			CBData.Mercados3.setColValue("canais_distrib", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).canais_distrib);
			CBData.Mercados3.setColValue("par_com", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).par_com);
			CBData.Mercados3.setColValue("ident_acordos", i, ""+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).ident_acordos);
			System.out.println(i+": "+((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).crescimento_aux);
			CBData.Mercados3.setColValue("po", i, (tt_cresc<80?"x":""));
			tt_cresc+=_lib.to_double(((Frame_Mercados.CMercados3)tab_mercados_internac.get(i)).crescimento_aux);
		}
		
		for (int i=0;i<CBData.Mercados3.dados.size();i++) {
			// Falta colorir a coluna crescimento
		}
		
		// The rebuilt Mercados3 rows are shown only after this refresh.
		CBData.Mercados3.handler.j.revalidate();
		CBData.Mercados3.handler.j.repaint();
		
	}

	/**
	 * Retorna um <tag> específico para passar para XML
	 **/
	@Override
	String on_xml(String tag, int row, String v)
	{
		// Each id tag gets its description written alongside it as a second element, so the XML
		// carries both parts of a pair. Every other tag adds nothing.
		String s="";
		
		if (tag.equals("tipo")) 
			s+=_lib.xml_encode("tipo_d", getColValue("tipo_d", row));

		if (tag.equals("bem_serv")) 
			s+=_lib.xml_encode("bem_serv_d", getColValue("bem_serv_d", row));

		if (tag.equals("novo_exist")) 
			s+=_lib.xml_encode("novo_exist_d", getColValue("novo_exist_d", row));

		if (tag.equals("pais")) 
			s+=_lib.xml_encode("pais_d", getColValue("pais_d", row));
		
		return s;			
	}

	/**
	 * Adds this table's messages to err_list, or to a new group if err_list is null. cp is
	 * appended to the block title.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String cp)
	{
		// Cabecalho de bloco
		String titulo="Atividade econ\u00f3mica por mercado";

		if (cp.length()>0)
			titulo+=cp;
			
		if (err_list==null)	err_list=new CHValid_Grp(this, titulo);

		// A table that never initialized is not checked at all.
		if (!started) return err_list;
		
		//	Pelo menos uma linha
		if (isEmpty() && tab_index==0)
			err_list.add_msg(new CHValid_Msg("mercados", "Lista vazia"));

		// Percorrer as linhas
		String mask;
		TabError[] e;
		// ano_inicial defaults to the candidacy year. A start date of exactly 10 characters
		// overrides it with its first four characters as the year.
		int ano_cand=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
		int ano_inicial=ano_cand;
		String v=CBData.Promotor.getByName("dt_inicio_act").v;
		if (v.length()==10)
			ano_inicial=Integer.parseInt(v.substring(0,4));
		
		// Preencher 2 campos obrigatórios para todos os anos de atividade
		int idx_i=6-(ano_cand-ano_inicial-1)*2;
		// Example: with ano_cand 2023, a start in 2021 gives 6-(1)*2 = 4, and a start in 2023
		// gives 8, so both pre-project columns (8, 9) are required. A start in 2024 gives 10, so
		// neither is. A start five or more years earlier goes below 0 and is clamped.
		if (idx_i<0) idx_i=0;
		
		String compras, s="";
		boolean cae_compras;
		int ii;
		double fse_tt_pre, fse_tt_pre_dr;
		boolean tem_compras=false, tem_fse=false;
		
		for (int j=0;j<dados.size();j++) {
			// These flags feed the CAE check at the end, whose message calls type 03 Compras and
			// type 02 FSE.
			if (getColValue("tipo", j).equals("03")) tem_compras=true;
			if (getColValue("tipo", j).equals("02")) tem_fse=true;
			// The R marks fall on the four description columns (positions 1, 3, 5, 7). The value
			// columns are checked separately below.
			mask="-R-R-R-R----";
			// 1. Linhas não estão vazias mas estão incompletas
			e=isIncompletAll(j, mask.toString());
			for (ii=0;e!=null && ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			// 2. Validações dos campos
			if (!isRowEmpty(j)) {
				// Ano Pré-Projeto (Quant. e Valor)
				for (int i=8;i<=9;i++) {
					// The header markup and line breaks are stripped so the message reads as plain
					// text.
					String ano_s=cols[i].col_name;
					s=((String []) dados.elementAt(j))[i];
					if (i>=idx_i && s.length()==0) {
						String _msg="Linha "+(j+1)+" incompleta: "+ano_s+" - %o";
						_msg=_msg.replaceAll("\n", " ");
						_msg=_msg.replaceAll("<br>", " ");
						_msg=_msg.replaceAll("<html>", "");
						_msg=_msg.replaceAll("</html>", "");
						_msg=_msg.replaceAll("<div align='center'>", "");
						_msg=_msg.replaceAll("</div>", "");
						err_list.add_msg(new CHValid_Msg("mercados", _msg));
					}
				}
				// Ano Pós-Projeto (Quant. e Valor)
				for (int i=10;i<=11;i++) {
					String ano_s=cols[i].col_name;
					s=((String []) dados.elementAt(j))[i];
					// Post-project quantity and value are always required for a non-empty row,
					// whatever the start year.
					if (s.length()==0) {
						String _msg="Linha "+(j+1)+" incompleta: "+ano_s+" - %o";
						_msg=_msg.replaceAll("\n", " ");
						_msg=_msg.replaceAll("<br>", " ");
						_msg=_msg.replaceAll("<html>", "");
						_msg=_msg.replaceAll("</html>", "");
						_msg=_msg.replaceAll("<div align='center'>", "");
						_msg=_msg.replaceAll("</div>", "");
						err_list.add_msg(new CHValid_Msg("mercados", _msg));
					}
				}
			}
		}
		
		// Comprovar os totais de vendas e FSE pré e pós projeto com os anos pré e pós candidatura na DR
		int idx_pos, idx_cand, n_anos;
		String tag_pos;
		n_anos=1;
		CBTabela_DR_SNC dr=CBData.DR_SNC;
		// 3. A soma das vendas tem que ser igual às 'Vendas e Serviços Prestados' do ano pré-candidatura da DR. 
		//    - FSE - têm de ser iguais a FSE da DR-SNC (PMEs facultatividade) -
		
		// Comprovar os valores das Vendas no ano pre-candidatura
		double vendas_tt_pre=getSumIf("val_pre", "tipo", "01");
		// The compared figure sits in row 0, column val_p1 of the DR. The comparison uses exact
		// double equality, so the totals must match to the last unit.
		double vendas_tt_pre_dr=_lib.to_double(dr.getColValue("val_p1",0));
		if (vendas_tt_pre!=vendas_tt_pre_dr) {
			err_list.add_msg(new CHValid_Msg("mercados", "O Valor total das Vendas ("+_lib.to_format(vendas_tt_pre)+") n\u00e3o pode ser diferente das 'Vendas e servi\u00e7os prestados' ("+_lib.to_format(vendas_tt_pre_dr)+") na Demonstra\u00e7\u00e3o de Resultados para "+(ano_cand-1)));
		}

		// Comprovar os valores de FSEs no ano pre-candidatura
		if (!CBData.Dimensao.is_pme()) {
			// FSE total pré-projeto
			fse_tt_pre=getSumIf("val_pre", "tipo", "02");
			// FSE pré-projeto DR
			fse_tt_pre_dr=_lib.to_double(dr.getColValue("val_p1",6)); // 7. Fornecimentos e serviços externos
			// Row 6 of the DR holds Fornecimentos e serviços externos. This check runs only for
			// companies that are not PME.
			if (fse_tt_pre!=fse_tt_pre_dr) {
				err_list.add_msg(new CHValid_Msg("mercados", "O Valor total dos FSE ("+_lib.to_format(fse_tt_pre)+") n\u00e3o pode ser diferente dos 'Fornecimentos e servi\u00e7os externos' ("+_lib.to_format(fse_tt_pre_dr)+") na Demonstra\u00e7\u00e3o de Resultados para "+(ano_cand-1)));
			}
		}
		
		// Comprovar os valores das Vendas no ano pos-projeto
		// Calcular o ano pos-projeto
		String dt_fim=CBData.DadosProjecto.getByName("dt_fim").v;
		if (dt_fim.length()>0 && ano_cand!=0) {
			// Example: dt_fim beginning 2025 gives ano_pos 2026, which is looked up below as a DR
			// column named by that year.
			int ano_pos=_lib.to_int(dt_fim.substring(0,4))+n_anos;	
			double vendas_tt_pos, vendas_tt_pos_dr, fse_tt_pos;
			vendas_tt_pos=getSumIf("val_pos", "tipo", "01");
			fse_tt_pos=getSumIf("val_pos", "tipo", "02");
			// Ano pós-projeto
			idx_pos=dr.getColIndexByName(""+ano_pos);
			// The post-project check is skipped when either year column is missing, or when the
			// post-project column comes before the one after the candidacy year.
			idx_cand=dr.getColIndexByName(""+ano_cand);
			// Não existe pós-projeto ou não existe pré cand+1
			if (idx_cand==-1 || idx_pos==-1 || idx_pos<idx_cand+n_anos)
				;
			else {	
				// Values are read by the column's tag, found through its year name.
				tag_pos=dr.cols[idx_pos].col_tag;
				vendas_tt_pos_dr=_lib.to_double(dr.getColValue(tag_pos,0));
				if (vendas_tt_pos!=vendas_tt_pos_dr) {
					err_list.add_msg(new CHValid_Msg("mercados", "O Valor total das Vendas ("+_lib.to_format(vendas_tt_pos)+") n\u00e3o pode ser diferente das 'Vendas e servi\u00e7os prestados' ("+_lib.to_format(vendas_tt_pos_dr)+") na Demonstra\u00e7\u00e3o de Resultados para "+ano_pos));
				}
				// Comprovar FSEs no ano pos-projeto
				if (!CBData.Dimensao.is_pme()) {
					double fse_tt_pos_dr=_lib.to_double(dr.getColValue(tag_pos,6)); // 7. Fornecimentos e serviços externos
					if (fse_tt_pos!=fse_tt_pos_dr) {
						err_list.add_msg(new CHValid_Msg("mercados", "O Valor total dos FSE ("+_lib.to_format(fse_tt_pos)+") n\u00e3o pode ser diferente dos 'Fornecimentos e servi\u00e7os externos' ("+_lib.to_format(fse_tt_pos_dr)+") na Demonstra\u00e7\u00e3o de Resultados para "+ano_pos));
					}
				}

			}
		}
		
		
		// Comprovar servicos em caes de compras têm compras e servicos
		// Caes de compras
		compras="";
		s=(String) CParseConfig.hconfig.get("compras");
		if (s!=null) compras=s;
		// The "compras" config entry is a regex matched against each project CAE. If it is absent
		// or empty, the whole check is skipped.
		cae_compras=false;
		if (!compras.equals("")) {
			// Verificar se existe projecto com caes de compras
			for (int i=0;i<CBData.ProjCae.dados.size();i++)
				if (CBData.ProjCae.getColValue("cae", i).matches(compras)) {
					// One matching CAE is enough. The error is raised only then, and only when
					// Compras or FSE rows are missing.
					cae_compras=true;
					break;
				}
			
			// Se o projecto pertence a um cae de compras comprovar se tem compras e FSE
			if (!cae_compras || tem_compras && tem_fse) 
				;
			else
				err_list.add_msg(new CHValid_Msg("mercados", "O preenchimento de \u201cCompras\u201d e \u201cFSE\u201d é de preenchimento obrigatório para as atividades de Comércio (Divisões 45 a 47 CAE Ver.3)"));
		}
		
		// The same group that was passed in, or a new one, with any messages from this table
		// added.
		return err_list;
	}

}
