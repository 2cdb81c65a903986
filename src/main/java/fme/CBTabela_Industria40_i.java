/*
 * Runs the fixed ten-row "i" table (electronic-commerce processes) of the Industria40 page: each
 * row holds a technology type, two Sim/Não answers, an investment number and an innovation type.
 * Clear seeds one row per type, and on_update keeps each id column paired with its display column.
 * It also copies the Sim/Não answers to every row of the same type. isCellEditable, on_del_row and
 * on_copy_row limit edits so each type keeps at least one row, and validar with getMask decides
 * which cells must be filled.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_Industria40_i extends CBTabela {
	boolean upd=false;
	Frame_Industria40 P;
	int tab_index=0;
	public String getPagina() { return "Industria40"; }
	public SteppedComboBox cboInvs = null;
	
	int n_rows=10;
			
	CBTabela_Industria40_i() {
		// Without a registered Industria40 page the constructor stops here, so initialize never
		// runs and the table stays unbuilt.
		P=(Frame_Industria40)fmeApp.Paginas.getPage("Industria40"); if (P==null) return;
		
		initialize();
	}
	
	CBTabela_Industria40_i(Frame_Industria40 frame,int idx) { 
		this.P=frame; 
		this.tab_index=idx;
		initialize();
	}

	void initialize() {
		
		tag="Industria40_i"; 
		
		started=true;
		force_xml=true;
		
		// create col_defs
		cols = new CHTabColModel[9];
	   
		cols[0]=new CHTabColModel("tipo_tecn","Tipo de Tecnologia (id)",true,false,false,null);
		cols[1]=new CHTabColModel("tipo_tecn_d","Tipo de Tecnologia",true,false,true,null);
		cols[2]=new CHTabColModel("na_empresa","País (id)",true,true,false,null); 
		cols[3]=new CHTabColModel("na_empresa_d","Existe<br>na empresa?",false,true,true,null);
		cols[4]=new CHTabColModel("no_proj","País (id)",true,true,false,null); 
		cols[5]=new CHTabColModel("no_proj_d","Contemplado<br>no projeto?",false,true,true,null);
		cols[6]=new CHTabColModel("n_inv","Nº da Rubrica<br>de Investimento",true,true,true,null);
		cols[7]=new CHTabColModel("inovacao","Tipo de Atividade de Inovação (id)",true,true,false,null);
		cols[8]=new CHTabColModel("inovacao_d","Tipo de Atividade<br>de Inovação",false,false,true,null);		
		

			   
		// create data-array of size n_rows
		init_dados(n_rows);

		init_handler(P.getJTable_Industria40_i());
		P.getJTable_Industria40_i().addKeyListener(new TableKeyListener(this));
		// Handler width is the scroll pane width less 20.
		handler.width=P.getJScrollPane_Industria40_i().getWidth()-20;
		
		// config Header	
		ui = new GroupableTableHeaderUI();
	    ui.setH(1, P.getJTable_Industria40_i());
	    ui.add_col(0,0,1,1,"<html><div style='text-align:center'><strong>i - Processos Associados ao Comércio Eletrónico</strong></div></html>"); 			    
	    ui.add_col(1,0,1,1,"<html><div style='text-align:center'>Existe<br>na empresa?</div></html>");
	    ui.add_col(2,0,1,1,"<html><div style='text-align:center'>Contemplado<br>no projeto?</div></html>");
	    ui.add_col(3,0,1,1,"<html><div style='text-align:center'>Nº da Rubrica<br>de Investimento</div></html>");
	    ui.add_col(4,0,1,1,"<html><div style='text-align:center'>Tipo de Atividade<br>de Inovação</div></html>");	   
	    
	    
	    P.getJTable_Industria40_i().getTableHeader().setUI(ui);
		
		// column widths
		handler.set_col_text(1,0.53,null);
		
		handler.set_col_comboS(3,0.10,null,CTabelas.SimNao,1,0);
		handler.set_col_comboS(5,0.10,null,CTabelas.SimNao,1,0);
		// The investment combo is kept so it can be passed to CBData.QInv.addClient below, bound
		// to column n_inv.
		cboInvs=handler.set_col_comboD(6,0.128,"C",CTabelas.Invs,1,200);

		handler.set_col_comboS(8,0.14,null,CTabelas.TipoInovacao,1,0);
		
		
		CBData.QInv.addClient(this,"n_inv",cboInvs," no Quadro de Indústria 4.0");
		
	}

	public void Clear() {
		super.Clear();
		init_dados(10);
			
		String lista_d[]=null;
		String lista_u[]=null;
		String lista_m[]=null;
		
		// Descriptions follow the order of the ids i_1..i_10 set in the loop below, so lista_d
		// must hold exactly n_rows entries.
		lista_d=new String[n_rows];
		lista_d[0]="<html>Desenho e implementação de estratégias aplicadas a canais digitais para gestão<br>de mercados, canais, produtos ou segmentos de cliente</html>";
		lista_d[1]="<html><i>User-Centered Design</i> (UX): desenho, implementação e otimização de<br>estratégias digitais centradas na experiência do cliente que maximizem<br>a respetiva atração, interação e conversão</html>";
		lista_d[2]="<html>Desenho, implementação, otimização de plataformas de <i>Web Content<br>Management</i> (WCM), <i>Campaign Management</i>, <i>Customer Relationship<br>Management</i> e <i>E-Commerce</i></html>";
		lista_d[3]="<html>Criação de lojas próprias online, inscrição e otimização da presença em<br><i>marketplaces</i> eletrónicos</html>";
		lista_d[4]="<html><i>Search Engine Optimization</i> (SEO) e <i>Search Engine Advertising</i> (SEA): melhoria<br>da presença e ranking dos sítios de comércio eletrónico nos resultados da<br>pesquisa, em motores de busca, por palavras-chave relevantes para a<br>notoriedade e tráfego de cada sítio</html>";
		lista_d[5]="<html><i>Social Media Marketing</i>: Desenho, implementação e otimização da presença e<br>interação com clientes via redes sociais</html>";
		lista_d[6]="<html><i>Content Marketing</i>: criação e distribuição de conteúdos digitais (texto curto,<br>texto longo, imagens, animações ou vídeos) dirigidos a captar a atenção e atrair<br>os clientes-alvo para as ofertas comercializadas pela empresa</html>";
		lista_d[7]="<html><i>Display Advertising</i>: colocação de anúncios à oferta da empresa em sítios de<br>terceiros, incluindo páginas de resultados de motor de busca</html>";
		lista_d[8]="<html><i>Mobile Marketing</i>: tradução das estratégias inscritas nos pontos anteriores para<br>visualização e interação de clientes em dispositivos móveis, nomeadamente<br><i>smartphones</i> e <i>tablets</i></html>";
		lista_d[9]="<html><i>Web Analytics</i>: recolha, tratamento, análise e visualização de grandes volumes<br>de dados gerados a partir da navegação e interação de clientes em ambiente<br>digital por forma a identificar padrões, correlações e conhecimento relevante<br>que robusteçam os processos de gestão e tomada de decisão</html>";
	
		int height=0;
		for( int i=0; i<n_rows; i++ ) {
			((String[])dados.elementAt(i))[0]="i_"+(i+1);
			((String[])dados.elementAt(i))[1]=lista_d[i];
			
			int lines=(lista_d[i].length()-lista_d[i].replace("<br>","").length())/4;
			int h=0;
			if (lines==0) 	h=24;
			else			h=18+15*lines;	
			// Every row counts as a fixed 63, so ten rows give height 630 and repaint_panels_i
			// receives 630-10+2 = 622.
			h=63;
			height+=h;
		}
		
		// resize panels to fit the rows
		P.repaint_panels_i(n_rows,height-n_rows+2);

		handler.j.revalidate(); handler.j.repaint();
	}
	
	boolean isCellEditable(int i,int j) {
		String tipo_tecn=getColValue("tipo_tecn",i);
		// Rows whose type id ends in "-" are fully read-only.
		if (tipo_tecn.endsWith("-")) return false;
		String no_proj=getColValue("no_proj",i);
		// The investment number may only be edited once the row is marked "S" for contemplated in
		// the project.
		if (j==getColIndex("n_inv") && !no_proj.equals("S")) return false;
		return cols[j].editable;
	}

	boolean on_del_row() {
		// check min-rows-limit
		handler.__garbage_stop_editing();
		int n=handler.j.getSelectedRow();
		if (n>=0) { 
			// A row of type "-" is never deleted; otherwise deletion is refused when it is the
			// last row of its type, e.g. deleting the only i_3 row returns false. With no
			// selection the base deletion runs unchecked.
			if (getColValue("tipo_tecn",n).equals("-")) return false;
			String tipo_tecn=getColValue("tipo_tecn",n);
			int count=0;
			for(int i=0; i<dados.size(); i++) if (getColValue("tipo_tecn",i).equals(tipo_tecn)) count++;
			if (count<=1) return false;
		}
		
		return on_del_row(false);
	}

	boolean on_copy_row() {
		handler.__garbage_stop_editing();
		int n=handler.j.getSelectedRow();
		if (n>=0) {
			if (getColValue("tipo_tecn",n).equals("-")) {
				JOptionPane.showMessageDialog(null,"Impossível duplicar esta linha!\n P.f., selecione uma das linhas abaixo, com o Tipo de Tecnologia que pretende duplicar.","Duplicar Linha",JOptionPane.ERROR_MESSAGE,null);						
				return false;
			}
			// The new row goes directly below the selected one, and a fresh array is copied in so
			// the two rows never share cell storage.
			ins_row_at(n+1,false);
			// copy n to n+1
			String col_[]=(String[])dados.elementAt(n);
			String col[]=new String[cols.length];
			for(int j=0; j<cols.length; j++) col[j]=col_[j];
			dados.setElementAt(col,n+1);
			// clear clone
			setColValue("n_inv",n+1,""); on_update("n_inv",n+1,"");
			// update GUI
			handler.j.revalidate(); handler.j.repaint();
			return true;
		}
		return false;
	}
	
	
	void on_update(String colname,int nRow,String v) {
		
		// A display choice is turned into its id (SimNao column 1 to column 0) and pushed to every
		// other row with the same tipo_tecn. Each of those rows then gets its display text back
		// through the "na_empresa" branch.
		if (colname.equals("na_empresa_d")) { 
			String na_empresa="";
			if (v.length()>0) na_empresa=CTabelas.SimNao.lookup(1,v,0);
			setColValue("na_empresa",nRow,na_empresa);
			String tipo_tecn=getColValue("tipo_tecn",nRow);
			for(int i=0; i<dados.size(); i++) if (i!=nRow && getColValue("tipo_tecn",i).equals(tipo_tecn)) { setColValue("na_empresa",i,na_empresa); on_update("na_empresa",i,na_empresa); }
		}
		if (colname.equals("na_empresa")) {
			String na_empresa_d="";
			if (v.length()>0) na_empresa_d=CTabelas.SimNao.lookup(0,v,1);
			setColValue("na_empresa_d",nRow,na_empresa_d);
		}
		
		if (colname.equals("no_proj_d")) { 
			String no_proj="";
			if (v.length()>0) no_proj=CTabelas.SimNao.lookup(1,v,0);
			setColValue("no_proj",nRow,no_proj);
			// Answering "N" empties the investment number here and on every same-type row, which
			// cascades to clear the innovation type too.
			if (no_proj.equals("N")) { setColValue("n_inv",nRow,""); on_update("n_inv",nRow,""); }
			String tipo_tecn=getColValue("tipo_tecn",nRow);
			for(int i=0; i<dados.size(); i++) if (i!=nRow && getColValue("tipo_tecn",i).equals(tipo_tecn)) { setColValue("no_proj",i,no_proj); on_update("no_proj",i,no_proj); if (no_proj.equals("N")) { setColValue("n_inv",i,""); on_update("n_inv",i,""); } }

		}
		if (colname.equals("no_proj")) {
			String no_proj_d="";
			if (v.length()>0) no_proj_d=CTabelas.SimNao.lookup(0,v,1);
			setColValue("no_proj_d",nRow,no_proj_d);
		}
		if (colname.equals("inovacao")) {
			String inovacao_d="";
			if (v.length()>0) inovacao_d=CTabelas.TipoInovacao.lookup(0,v,1);
			setColValue("inovacao_d",nRow,inovacao_d);
		}
		if (colname.equals("n_inv")) {
			String inovacao="";
			// The innovation type is taken from column 2 of the chosen investment, so it follows
			// n_inv and is not chosen separately.
			if (v.length()>0) inovacao=CTabelas.Invs.lookup(0,v,2);
			setColValue("inovacao",nRow,inovacao); on_update("inovacao",nRow,inovacao);
		}
	}
		
		
	
	// creates err_list if null, fills it in and returns it
	CHValid_Grp validar(CHValid_Grp err_list) {
		String titulo="i - Processos Associados ao Comércio Eletrónico";
		handler.__garbage_stop_editing();
		if (err_list==null) err_list=new CHValid_Grp(this,titulo);
		
		// For dimension "4" no row is checked and the list is returned as received.
		if (CBData.Dimensao.getByName("dimensao").v.equals("4")) return err_list;
		
		for (int i=0; i<dados.size(); i++) {
			String tipo=getColValue("tipo_tecn_d",i);
				TabError e[]=isIncompletAll(i,getMask(i));
				// Each message is prefixed with the row's technology description.
				for(int ii=0; e!=null && ii<e.length; ii++) err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg(tipo+": %T - %o")));
		}
		
		return err_list;
	}
	
	String getMask(int nRow) {
		// Positions 1, 3 and 5 mark tipo_tecn_d, na_empresa_d and no_proj_d as required. When
		// no_proj is "S", n_inv (6) and inovacao_d (8) become required too, e.g. "-R-R-RR-R".
		StringBuffer mask=new StringBuffer("-R-R-R---");
		String no_proj=getColValue("no_proj",nRow);
		if (!(no_proj==null || !no_proj.equals("S"))) {
			mask.setCharAt(getColIndex("n_inv"),'R');
			mask.setCharAt(getColIndex("inovacao_d"),'R');
		}
		return mask.toString();
	}
	

	String on_xml(String tag,int row,String v) {
		String s="";
		// Alongside an id tag, the matching display text is written as an extra element; any other
		// tag adds nothing.
		if (tag.equals("na_empresa")) s+=_lib.xml_encode("na_empresa_d",getColValue("na_empresa_d",row));
		if (tag.equals("no_proj")) s+=_lib.xml_encode("no_proj_d",getColValue("no_proj_d",row));
		if (tag.equals("inovacao")) s+=_lib.xml_encode("inovacao_d",getColValue("inovacao_d",row));
		return s;
	}

}
