/*
 * Maintains the Mercados page grid of goods or services targeted by the project. Each row holds an
 * order number, a code and a description kept in step with each other, pre- and post-project
 * business-volume percentages, and a free text shown in a separate text area. Cell edits arrive
 * through on_update, which renumbers the rows and fills the partner code or description column.
 * Row changes go through on_row, which reloads the text area only when the selected row differs
 * from the one remembered in detalhe. Insert, append and delete first reset detalhe to -1, so the
 * row selected afterwards reloads its text.
 */
package fme;

import javax.swing.JComboBox;

/** Gere a tabela de Bens / Serviços objeto do Projeto da página de Mercados.
 */

class CBTabela_BensServProj extends CBTabela {

    Frame_Mercados P ;
    JComboBox cbo_areas;

    @Override
    public String getPagina() {return "Mercados"; }

    /**
     * Row whose texto is currently shown in the text area; -1 means none, which makes the next
     * on_row with a real row reload the text.
     */
    int detalhe = -1;
    int limite = 1000;

    CBTabela_BensServProj () {
        P = (Frame_Mercados) fmeApp.Paginas.getPage ("Mercados");
        // When the Mercados page is not registered, the table is left uninitialised, with no
        // columns or handler.
        if (P==null) return;
        initialize ();
    }
    void initialize () {
        tag = "BensServProj";
        started = true;
        force_xml = true ;
        cols = new CHTabColModel[6];
        cols[0] = new CHTabColModel ("n_ordem"         , "Nº", true, false, true, null );
        cols[1] = new CHTabColModel ("bem_serv"    , "Bem / Serviço", true, true, false, null) ;
        cols[2] = new CHTabColModel ("bem_serv_d"    , "Bem / Serviço", false, false, true, null) ;
        cols[3] = new CHTabColModel ("perc_vol_neg_pre", "% Vol. Negócios - Pré-Projeto", true, true, true, CFLib.VLD_PERC_0) ;
        cols[4] = new CHTabColModel ("perc_vol_neg_pos", "% Vol. Negócios - Pós-Projeto", true, true, true, CFLib.VLD_PERC_0) ;
        cols[5] = new CHTabColModel ("texto"     , "Texto"             , true, false, false, null) ;
        init_dados (0);
        init_handler (P.jTable_BensServProj);
        P.jTable_BensServProj.addKeyListener (new TableKeyListener (this));
        handler.width= P.jScrollPane_BensServProj.getWidth();
        // criar o GroupableTableHeaderUI
        ui = new GroupableTableHeaderUI ();
        // The header has two rows: Nº and Bem / Serviço span both, while % Vol. Negócios spans two
        // columns on the top row above Pré-Projeto and Pós-Projeto.
        ui.setH (2, P.jTable_BensServProj);
        ui.add_col (0, 0, 1, 2, "Nº" );
        ui.add_col (1, 0, 1, 2, "Bem / Serviço" );
        ui.add_col (2, 0, 2, 1, "% Vol. Negócios");
        ui.add_col (2, 1, 1, 1, "Pré-Projeto");
        ui.add_col (3, 1, 1, 1, "Pós-Projeto");
        P.jTable_BensServProj.getTableHeader().setUI (ui);
        handler.set_col_text (0, 0.06, "C");
        handler.set_col_text (2, 0.60, null);
        handler.set_col_text (3, 0.15, "R");
        handler.set_col_text (4, 0.15, "R");
        set_detalhe ();
    }

    @Override
    void on_update (String colname, int nRow, String v) {
        // Order numbers are recomputed on every edit, before the code/description sync below.
        numerar (0);
        // Choosing a description fills the matching code from CTabelas.BensServicos, and typing a
        // code fills the description; an empty value clears the other column instead of looking it
        // up.
        if (colname.equals("bem_serv_d")) {
            String bem_serv = "";
            if (v.length()>0) bem_serv = CTabelas.BensServicos.lookup (1, v, 0);
            setColValue ("bem_serv", nRow, bem_serv);
        }
        if (colname.equals("bem_serv")) {
            String bem_serv_d = "";
            if (v.length()>0) bem_serv_d = CTabelas.BensServicos.lookup (0, v, 1);
            setColValue ("bem_serv_d", nRow, bem_serv_d);
        }

        handler.j.repaint ();
        // Skipped while XML is being read or the page is being cleared.
        if (! CBData.reading_xml && ! CBData.clear_pg) after_update ();
    }

    @Override
    String on_xml (String tag, int row, String v) {
        String s = "";
        // When the code is written out, the description is appended as its own bem_serv_d element,
        // so both are saved together.
        if (tag.equals("bem_serv")) {
            s = s+ _lib.xml_encode("bem_serv_d", getColValue("bem_serv_d", row) );
        }
        return s;
    }

    public void set_detalhe () {
        int nRow = P.jTable_BensServProj.getSelectedRow ();
        // The label is filled only for a valid selected row that already has an order number,
        // giving for example "3 - " followed by the description; otherwise it is cleared.
        if (nRow >=0 && nRow <  P.jTable_BensServProj.getRowCount() && getColValue("n_ordem", nRow).length() > 0)
            P.setDescricao_BensServProj (getColValue("n_ordem", nRow)+ " - " + getColValue("bem_serv_d", nRow));
        else
            P.setDescricao_BensServProj ("");
    }

    public void after_update () {
        set_detalhe ();
        handler.j.repaint ();
    }

    void  on_current_row () {
        on_row ( P.jTable_BensServProj.getSelectedRow() );
    }

    @Override
    void on_row (int nRow) {
        // The text area is reloaded only on an actual row change, while
        // DadosBensServProj.on_update2 runs on every call.
        if (nRow != detalhe) altera_detalhe (nRow);
        CBData.DadosBensServProj.on_update2();
    }
    void altera_detalhe (int nRow) {
        if (nRow >= 0 && nRow < P.jTable_BensServProj.getRowCount())
            P.getjTextArea_BensServProj_Txt().setText (  getColValue("texto", nRow) );
        else
            P.getjTextArea_BensServProj_Txt().setText (  "" );
        detalhe =  nRow;
        after_update ();
    }
    @Override
    public boolean on_ins_row () {
        // Resetting detalhe before the base insert makes on_current_row see a changed row and load
        // the text of the row now selected.
        altera_detalhe (-1);
        if (super.on_ins_row ()) {
            on_current_row ();
            return true;
        }
        return false;
    }
    @Override
    public boolean on_add_row () {
        altera_detalhe (-1);
        if (super.on_add_row ()) {
            on_current_row ();
            return true;
        }
        return false;
    }
    @Override
    public boolean on_del_row () {
        altera_detalhe (-1);
        if (super.on_del_row ()) {
            on_current_row ();
            return true;
        }
        return false;
    }

    CHValid_Grp validar (CHValid_Grp err_list)      {
        if (err_list == null) err_list = new CHValid_Grp ( this, "Análise Bens / Serviços objeto do Projeto");
        CBData.Mercados.preenche_bens ();
        if (isEmpty ()) {
            err_list.add_msg (new CHValid_Msg ( "indicador", "%o"));
        }
        for (int j=0; j < dados.size(); j++ ) {
            // The six-character mask lines up with the six columns, with '-' at bem_serv; each
            // reported gap becomes one "incomplet" message.
            TabError [] e = isIncompletAll (j, "R-RRRR");
            for (int ii = 0; ( e!=null && ii < e.length ); ii++)
                err_list.add_msg (new CHValid_Msg ( "incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
        }
        return err_list;
    }

}
