/*
 * Fills a grid of ten fixed e-commerce and digital-transformation processes. For each one the user
 * says whether it exists in the company and whether the project covers it, and if so links an
 * investment line and its innovation type. Rows can be duplicated so that one process can link
 * several investments. Rows that share a tipo_tecn form a group: the two yes/no answers are copied
 * across the group, and a process's last row cannot be deleted. Coded columns are paired with
 * description columns that on_update keeps in step, and getMask makes the investment columns
 * required only when the project covers the process.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_ECommerce extends CBTabela{
	
	public String getPagina() {
		return "ECommerce";
	}

	
	boolean upd = false;
	
	Frame_ECommerce P;
	int tab_index = 0;
	public SteppedComboBox cboInvs = null;
	
	CBTabela_ECommerce(){
		P = (Frame_ECommerce) fmeApp.Paginas.getPage("ECommerce");
		if(P==null) return;
		initialize();
	}
	/**
	 * n_rows is already 10 here, because field initialisers run before the constructor body calls
	 * initialize.
	 */
	void initialize(){
		tag = "ECommerce";
		started = true; force_xml = true;
		cols = new CHTabColModel[9];
		cols[0] = new CHTabColModel("tipo_tecn", "Tipo de Tecnologia (id)", true, false, false, null);
		cols[1] = new CHTabColModel("tipo_tecn_d", "Tipo de Tecnologia", true, false, true, null);
		cols[2] = new CHTabColModel("na_empresa", "País (id)", true, true, false, null);
		cols[3] = new CHTabColModel("na_empresa_d", "Existe<br>na empresa?", false, true, true, null);
		cols[4] = new CHTabColModel("no_proj", "País (id)", true, true, false, null);
		cols[5] = new CHTabColModel("no_proj_d", "Contemplado<br>no projeto?", false, true, true, null);
		cols[6] = new CHTabColModel("n_inv", "Nº da Rubrica<br>de Investimento", true, true, true, null);
		cols[7] = new CHTabColModel("inovacao", "Tipo de Atividade de Inovação (id)", true, true, false, null);
		cols[8] = new CHTabColModel("inovacao_d", "Tipo de Atividade<br>de Inovação", false, false, true, null);
		init_dados(n_rows);
		init_handler(P.getJTable_ECommerce());
		P.getJTable_ECommerce().addKeyListener(new TableKeyListener(this));
		
		handler.width = P.getJScrollPane_ECommerce().getWidth()-20;
		// Builds a single-row grouped header with five HTML captions over the five visible
		// columns.
		ui = new GroupableTableHeaderUI();
		ui.setH(1, P.getJTable_ECommerce());
		ui.add_col(0, 0, 1, 1, "<html><div style='text-align:center'><strong>Processos Associados ao <i>E-commerce</i>"+
			"  e à Transformação Digital</strong></div></html>");
		ui.add_col(1, 0, 1, 1, "<html><div style='text-align:center'>Existe<br>na empresa?</div></html>");
		ui.add_col(2, 0, 1, 1, "<html><div style='text-align:center'>Contemplado<br>no projeto?</div></html>");
		ui.add_col(3, 0, 1, 1, "<html><div style='text-align:center'>Nº da Rubrica<br>de Investimento</div></html>");
		ui.add_col(4, 0, 1, 1, "<html><div style='text-align:center'>Tipo de Atividade<br>de Inovação</div></html>");
		P.getJTable_ECommerce().getTableHeader().setUI(ui);

		handler.set_col_text(1, 0.53, null);
		handler.set_col_comboS(3, 0.1, null, CTabelas.SimNao, 1, 0);
		handler.set_col_comboS(5, 0.1, null, CTabelas.SimNao, 1, 0);
		// The investment combo is kept so it can be registered with CBData.QInv below, which ties
		// it to the n_inv column under the given label.
		cboInvs = handler.set_col_comboD(6, 0.128, "C", CTabelas.Invs, 1, 200);
		handler.set_col_comboS(8, 0.14, null, CTabelas.TipoInovacao, 1, 0);
				
		CBData.QInv.addClient(this, "n_inv", cboInvs, " no Quadro de Comércio Eletrónico");
		
	}
	int n_rows = 10;
	@Override
	public void Clear(){
		super.Clear();
		init_dados(10);
		String[] lista_d=null, lista_u=null, lista_m=null;

		lista_d = new String[n_rows];
		lista_d[0] = "<html>Desenho e implementação de estratégias aplicadas a canais digitais para gestão<br>de mercados, canais, produtos ou segmentos de cliente</html>";
		lista_d[1] = "<html><i>User-Centered Design</i> (UX): desenho, implementação e otimização de<br>estratégias digitais centradas na experiência do cliente que maximizem<br>a respetiva atração, interação e conversão</html>";
		lista_d[2] = "<html>Desenho, implementação, otimização de plataformas de <i>Web Content<br>Management</i> (WCM), <i>Campaign Management</i>, <i>Customer Relationship<br>Management</i> e <i>E-Commerce</i></html>";
		lista_d[3] = "<html>Criação de lojas próprias online, inscrição e otimização da presença em<br><i>marketplaces</i> eletrónicos</html>";
		lista_d[4] = "<html><i>Search Engine Optimization</i> (SEO) e <i>Search Engine Advertising</i> (SEA): melhoria<br>da presença e ranking dos sítios de comércio eletrónico nos resultados da<br>pesquisa, em motores de busca, por palavras-chave relevantes para a<br>notoriedade e tráfego de cada sítio</html>";
		lista_d[5] = "<html><i>Social Media Marketing</i>: Desenho, implementação e otimização da presença e<br>interação com clientes via redes sociais</html>";
		lista_d[6] = "<html><i>Content Marketing</i>: criação e distribuição de conteúdos digitais (texto curto,<br>texto longo, imagens, animações ou vídeos) dirigidos a captar a atenção e atrair<br>os clientes-alvo para as ofertas comercializadas pela empresa</html>";
		lista_d[7] = "<html><i>Display Advertising</i>: colocação de anúncios à oferta da empresa em sítios de<br>terceiros, incluindo páginas de resultados de motor de busca</html>";
		lista_d[8] = "<html><i>Mobile Marketing</i>: tradução das estratégias inscritas nos pontos anteriores para<br>visualização e interação de clientes em dispositivos móveis, nomeadamente<br><i>smartphones</i> e <i>tablets</i></html>";
		lista_d[9] = "<html><i>Web Analytics</i>: recolha, tratamento, análise e visualização de grandes volumes<br>de dados gerados a partir da navegação e interação de clientes em ambiente<br>digital por forma a identificar padrões, correlações e conhecimento relevante<br>que robusteçam os processos de gestão e tomada de decisão</html>";

		int height = 0;
		for(int i=0;i<n_rows; i++){
			((String[])dados.elementAt(i))[0] = ""+(i+1);
			((String[])dados.elementAt(i))[1] = lista_d[i];
			int lines = (lista_d[i].length() - lista_d[i].replace("<br>", "").length()) /4;
			int h = (lines==0? 24 : 18 + lines*15);
			h=63;
			height+=h;
		}
		P.repaint_panels_i(n_rows, height-n_rows+2);
		
		handler.j.revalidate(); handler.j.repaint();
	}
	/**
	 * A tipo_tecn ending in "-" makes the whole row read-only. The investment number can be edited
	 * only while no_proj is "S".
	 */
	boolean isCellEditable(int i, int j){
		String tipo_tecn = getColValue("tipo_tecn", i);
		if(tipo_tecn.endsWith("-")) 
			return false;
		String no_proj = getColValue("no_proj", i);
		if(j == getColIndex("n_inv") && !no_proj.equals("S"))
			return false;
		return cols[j].editable;
	}
	/**
	 * Refuses to delete a "-" row, or the last remaining row of a process. For example, when two
	 * rows share tipo_tecn "3", one may be deleted but the survivor may not.
	 */
	boolean on_del_row(){
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();
		if(n>=0){
			if(getColValue("tipo_tecn", n).equals("-")) return false;
			String tipo_tecn = getColValue("tipo_tecn", n);
			int count = 0;
			for(int i=0;i<dados.size(); i++)
				if(getColValue("tipo_tecn", i).equals(tipo_tecn))
					count ++;
			if(count<=1) return false;
		}
		return on_del_row(false);
	}
	/**
	 * Inserts a copy of the selected row just below it, with a new array so the two rows do not
	 * share storage. The copy's investment number is then cleared, and on_update clears its
	 * innovation type as well.
	 */
	boolean on_copy_row(){
		handler.__garbage_stop_editing();
		int n = handler.j.getSelectedRow();
		if(n>=0){
			if(getColValue("tipo_tecn", n).equals("-")){
				JOptionPane.showMessageDialog(null, 
					"Impossível duplicar esta linha!\n P.f., selecione uma das linhas abaixo, com o Tipo de Tecnologia que pretende duplicar.", 
					"Duplicar Linha", JOptionPane.OK_OPTION, null);
				return false;
			}
			ins_row_at(n+1, false);
			String[] col_ = ((String[])dados.elementAt(n));
			String[] col = new String[cols.length];
			for(int j=0;j<cols.length; j++) col[j] = col_[j];
			
			dados.setElementAt(col, n+1);
			setColValue("n_inv", n+1, "");
			on_update("n_inv", n+1, "");
			handler.j.revalidate(); handler.j.repaint();
			return true;
		}
		return false;
	}
	void on_update(String colname, int nRow, String v){
		// Stores the yes/no code, then copies it to every other row of the same process. Calling
		// the "na_empresa" branch for those rows refreshes their description without spreading
		// further.
		if(colname.equals("na_empresa_d")){
			String na_empresa = "";
			if(v.length()>0) na_empresa = CTabelas.SimNao.lookup(1, v, 0);
			setColValue("na_empresa", nRow, na_empresa);
			String tipo_tecn = getColValue("tipo_tecn", nRow);
			for(int i=0;i<dados.size(); i++) if(i!=nRow){
				if(getColValue("tipo_tecn", i).equals(tipo_tecn)){
					setColValue("na_empresa", i, na_empresa);
					on_update("na_empresa", i, na_empresa);
				}
			}
		}
		if(colname.equals("na_empresa")){
			String na_empresa_d = "";
			if(v.length()>0) na_empresa_d = CTabelas.SimNao.lookup(0, v, 1);
			setColValue("na_empresa_d", nRow, na_empresa_d);
		}
		// Answering "N" also clears the investment number, and with it the innovation type, in
		// this row and in every sibling row of the same process.
		if(colname.equals("no_proj_d")){
			String no_proj = "";
			if(v.length()>0) no_proj = CTabelas.SimNao.lookup(1, v, 0);
			setColValue("no_proj", nRow, no_proj);
			if(no_proj.equals("N")){
				setColValue("n_inv", nRow, "");
				on_update("n_inv", nRow, "");
			}
			String tipo_tecn = getColValue("tipo_tecn", nRow);
			for(int i=0;i<dados.size(); i++) if(i!=nRow){
				if(getColValue("tipo_tecn", i).equals(tipo_tecn)){
					setColValue("no_proj", i, no_proj);
					on_update("no_proj", i, no_proj);
					if(no_proj.equals("N")){
						setColValue("n_inv", i, "");
						on_update("n_inv", i, "");
					}
				}
			}
		}
		if(colname.equals("no_proj")){
			String no_proj_d = "";
			if(v.length()>0) no_proj_d = CTabelas.SimNao.lookup(0, v, 1);
			setColValue("no_proj_d", nRow, no_proj_d);
		}
		if(colname.equals("inovacao")){
			String inovacao_d = "";
			if(v.length()>0) inovacao_d = CTabelas.TipoInovacao.lookup(0, v, 1);
			setColValue("inovacao_d", nRow, inovacao_d);
		}
		// The innovation type is read from the third column of the investment table for the chosen
		// investment. It then fills its own description through the "inovacao" branch.
		if(colname.equals("n_inv")){
			String inovacao = "";
			if(v.length()>0) inovacao = CTabelas.Invs.lookup(0, v, 2);
			setColValue("inovacao", nRow, inovacao);
			on_update("inovacao", nRow, inovacao);
		}
	}
	/**
	 * When the dimension field equals "4", an empty list is returned and no row is checked. Each
	 * message is prefixed with the row's process description.
	 */
	CHValid_Grp validar(CHValid_Grp err_list){
		String titulo = "Processos Associados ao E-commerce e à Transformação Digital";
		handler.__garbage_stop_editing();

		if(err_list == null) err_list = new CHValid_Grp(this, titulo);
		if(CBData.Dimensao.getByName("dimensao").v.equals("4")) return err_list;

		for(int i=0;i<dados.size(); i++){
			String tipo = getColValue("tipo_tecn_d", i);
			TabError[] e = isIncompletAll(i, getMask(i));
			for(int ii=0;e!=null && ii<e.length;ii++) 
				err_list.add_msg( new CHValid_Msg("incomplet", 
					e[ii].msg(tipo+ ": %T - %o")));
		}
		return err_list;
	}
	// n_inv and inovacao_d become required when the row is part of the project
	String getMask(int nRow){
		// By default columns 1, 3 and 5 are required. For a row with no_proj "S", the mask becomes
		// "-R-R-RR-R".
		StringBuffer mask = new StringBuffer("-R-R-R---");
		String no_proj = getColValue("no_proj", nRow);
		if(no_proj!=null && no_proj.equals("S")){
			mask.setCharAt(getColIndex("n_inv"), 'R');
			mask.setCharAt(getColIndex("inovacao_d"), 'R');
		}
		return mask.toString();
	}
	
	/**
	 * Saves the description next to each coded yes/no and innovation column in the XML.
	 */
	String on_xml(String tag, int row, String v){
		String s="";
		if(tag.equals("na_empresa")) s+=_lib.xml_encode("na_empresa_d", getColValue("na_empresa_d", row));
		if(tag.equals("no_proj")) s+=_lib.xml_encode("no_proj_d", getColValue("no_proj_d", row));
		if(tag.equals("inovacao")) s+=_lib.xml_encode("inovacao_d", getColValue("inovacao_d", row));
		return s;
	}
}
