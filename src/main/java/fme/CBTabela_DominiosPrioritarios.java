/*
 * Keeps a page table of prioritised domains, each paired with a main area of activity and a
 * justification, for the "CriteriosSelecao3" page. Each coded column has a matching description
 * column, and on_update keeps each pair in step and clears the area whenever the chosen domain no
 * longer matches it. The selected row drives two page widgets: its order number goes to the page's
 * description and its justification to a text area. The field detalhe remembers which row that
 * text area belongs to.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_DominiosPrioritarios extends CBTabela{

	public String getPagina() {
		return "CriteriosSelecao3";
	}
	
	Frame_CriteriosSelecao3 P; JComboBox cbo_areas;
	/**
	 * Without the page there is no table to bind to, so the object is left uninitialised.
	 */
	CBTabela_DominiosPrioritarios(){
		P = (Frame_CriteriosSelecao3) fmeApp.Paginas.getPage("CriteriosSelecao3");
		if(P==null) return;
		initialize();
	}
	void initialize(){
		tag = "DominiosPrioritarios";
		started = true; force_xml = true;
		// Column 1 holds the domain code and column 3 the area code; columns 2 and 4 hold the
		// descriptions shown in the combos.
		cols = new CHTabColModel[6];
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("dominio", "", true, false, false, null);
		cols[2] = new CHTabColModel("dominio_d", "Domínio Prioritário", false, true, true, null);
		cols[3] = new CHTabColModel("area", "", true, false, false, null);
		cols[4] = new CHTabColModel("area_d", "Principal Área de Atuação", false, true, true, null);
		cols[5] = new CHTabColModel("justificacao", "Justificação", true, false, true, null);
		init_dados(7);
		init_handler(P.jTable_Dominios);
		P.jTable_Dominios.addKeyListener(new TableKeyListener(this));
		
		handler.width = P.jScrollPane_Dominios.getWidth();
		handler.set_col_text(0, 0.05, "C");
		handler.set_col_comboS(2, 0.3, null, CTabelas.ENEIDominio, 1, 550);
		cbo_areas = handler.set_col_comboF(4, 0.3, null, null, 1, 550);
		handler.set_col_text(5, 0.32, null);
		
		set_detalhe();
	}
	/**
	 * Rebuilds the area combo for one row. An empty domain empties the combo; otherwise the area
	 * table is filtered on its third column by the domain code. The stored area is then selected
	 * at its table index plus one, so table index 0 maps to combo index 1.
	 */
	void _filter_populate_areas(SteppedComboBox cbo_areas, int row){
		String dominio = getColValue("dominio", row);
		String area = getColValue("area", row);
		if(dominio.length()==0) cbo_areas.removeAllItems();
		else{
			CTabelas.ENEIAreaF1.set_filter(2, dominio);
			CTabelas.ENEIAreaF1._populateComboBox(cbo_areas);
		}
		if(area.length()>0){
			int n = CTabelas.ENEIAreaF1.getIndexFromCode(area);
			if(n>=0) cbo_areas.setSelectedIndex(n+1);
		}		
	}
	/**
	 * Relies on an area code starting with the two-character code of its domain, as the
	 * substring(0,2) calls show. For example, choosing an area whose code starts with "AB" clears
	 * dominio_d when the row's current domain description differs from the one looked up for "AB".
	 */
	void on_update(String colname, int nRow, String v){
		numerar(0);
		
		if(colname.equals("area_d")){
			String area = "";
			String dominio_old = getColValue("dominio_d", nRow);
			if(v.length()>0){
				area = CTabelas.ENEIAreaF1.lookup(1, v, 0);
				String dominio_d = CTabelas.ENEIDominio.lookup(0, area.substring(0,2), 1);
				if(!dominio_old.equals(dominio_d)) setColValue("dominio_d", nRow, "");
			}
			setColValue("area", nRow, area);
		}
		if(colname.equals("area")){
			String area_d = "";
			if(v.length()>0) area_d = CTabelas.ENEIArea.lookup(0, v, 1);
			setColValue("area_d", nRow, area_d);
		}
		// Checks the new domain against the first two characters of the current area. On a
		// mismatch or an empty choice, the area code and description are both cleared before the
		// new domain code is stored.
		if(colname.equals("dominio_d")){
			String dominio = "";
			String dominio_old = "";
			if(getColValue("area", nRow).length()>0)
				dominio_old = getColValue("area", nRow).substring(0, 2);
			if(v.length()==0){
				on_update("area_d", nRow, "");
				setColValue("area_d", nRow, "");
			}
			else{
				dominio = CTabelas.ENEIDominio.lookup(1, v, 0);
				if(!dominio_old.equals(dominio)){
					on_update("area_d", nRow, "");
					setColValue("area_d", nRow, "");
				}
			}
			setColValue("dominio", nRow, dominio);
		}
		// Going from code to description and then through the dominio_d branch keeps the same
		// area-clearing rule when only the code is set.
		if(colname.equals("dominio")){
			String dominio_d = "";
			if(v.length()>0) dominio_d = CTabelas.ENEIDominio.lookup(0, v, 1);
			setColValue("dominio_d", nRow, dominio_d);
			on_update("dominio_d", nRow, dominio_d);
		}	
		handler.j.repaint();
		// The detail refresh is skipped while XML is read or the page is cleared.
		if(CBData.reading_xml==false && CBData.clear_pg==false) after_update();
	}		
	public void set_detalhe(){
		int nRow = P.jTable_Dominios.getSelectedRow();
		if(nRow>=0 && nRow<P.jTable_Dominios.getRowCount()){
			P.setDescricao_Dominios(getColValue("n_ordem", nRow));
		}
		else P.setDescricao_Dominios("");
	}
	public void after_update(){
		set_detalhe();
		handler.j.repaint();
	}
	void on_current_row(){
		on_row(P.jTable_Dominios.getSelectedRow());
	}
	/**
	 * The text area is reloaded only when the row changes, so repeated events on the same row keep
	 * its current text.
	 */
	void on_row(int nRow){
		if(nRow!=detalhe) altera_detalhe(nRow);
		CBData.DadosDominioPrioritario.on_update2();
	}

	/**
	 * -1 means no row is shown in the justification text area.
	 */
	int detalhe=-1,  limite = 9000;
	void altera_detalhe(int nRow){
		if(nRow>=0 && nRow<P.jTable_Dominios.getRowCount()){
			P.getjTextArea_Dominios_Txt().setText(getColValue("justificacao", nRow));
		}
		else P.getjTextArea_Dominios_Txt().setText("");
		detalhe = nRow;
		after_update();
	}
	/**
	 * Detaching the text area before the row set changes stops it from showing the text of a row
	 * that has moved.
	 */
	public boolean on_ins_row(){
		altera_detalhe(-1);
		if(super.on_ins_row()){
			on_current_row();
			return true;
		}
		return false;
	}
	public boolean on_add_row(){
		altera_detalhe(-1);
		if(super.on_add_row()){
			on_current_row();
			return true;
		}
		return false;
	}	
	public boolean on_del_row(){
		altera_detalhe(-1);
		if(super.on_del_row()){
			on_current_row();
			return true;
		}
		return false;
	}	
	/**
	 * Writes the description next to the code in the XML, so both forms are saved.
	 */
	String on_xml(String tag, int row, String v){
		String s="";
		if(tag.equals("dominio")) s+=_lib.xml_encode("dominio_d", getColValue("dominio_d", row));
		if(tag.equals("area")) s+=_lib.xml_encode("area_d", getColValue("area_d", row));
		return s;
	}
	/**
	 * The mask "R-R-RR" requires columns 0, 2, 4 and 5: the number, the domain description, the
	 * area description and the justification.
	 */
	CHValid_Grp validar(CHValid_Grp err_list){
		if(err_list == null) err_list = new CHValid_Grp(this, "C1. Domínios Prioritários");

		for(int j=0;j<dados.size(); j++){
			String mask = "R-R-RR";
			int i = 0;
			TabError e[] = isIncompletAll(j, mask.toString());
			for(i=0;e!=null && i<e.length;i++) 
				err_list.add_msg( new CHValid_Msg("incomplet", 
					e[i].msg("Linha %L incompleta: %T - %o")));		
		}
		
		return err_list;
	}
}
