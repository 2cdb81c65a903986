/*
 * Holds a two-row table on the "Indic" page for two fixed indicators, each with a pre-project
 * value, a signed change and a derived post-project value. on_update keeps val_pos equal to
 * val_pre plus val_add. validar reports incomplete rows, labelled with each indicator's
 * description.
 */
package fme;

class CBTabela_IndicRealiz extends CBTabela {


    Frame_Indic P;

    public String getPagina() {
        return "Indic";
    }

     CBTabela_IndicRealiz() {
        tag = "IndicRealiz";

        // tag is set before the page lookup, so it is assigned even when the frame is missing.
        P = (Frame_Indic) fmeApp.Paginas.getPage("Indic");
        if (P == null) {
            return;
        }

        started = true;

        cols = new CHTabColModel[5];
        cols[0] = new CHTabColModel("indicador", "Indicador (Id)", true, false, false, null);
        cols[1] = new CHTabColModel("indicador_d", "Indicador", true, false, true, null);
        cols[2] = new CHTabColModel("val_pre", "Pré-Projeto", true, true, true, CFLib.VLD_NUM_0);
        cols[3] = new CHTabColModel("val_add", "Criação/Redução", true, true, true, CFLib.VLD_NUM_S0);
        cols[4] = new CHTabColModel("val_pos", "Pós-Projeto", true, false, true, CFLib.VLD_NUM_0);

        init_dados(2);
        init_handler(P.getJTable_IndicRealiz());
        P.getJTable_IndicRealiz().addKeyListener(new TableKeyListener(this));
        handler.width = P.getJScrollPane_IndicRealiz().getWidth() - 2;
        handler.set_col_text(1, .37, null);
        handler.set_col_text(2, .21, "R");
        handler.set_col_text(3, .21, "R");
        handler.set_col_text(4, .21, "R");

        keyCol = 0;
        ((String[]) dados.elementAt(0))[0] = "1";
        ((String[]) dados.elementAt(0))[1] = "Nº de lojas online";
        ((String[]) dados.elementAt(1))[0] = "2";
        ((String[]) dados.elementAt(1))[1] = "Nº de adesões a marketplaces";


    }

    /**
     * Any val_ column edit recomputes the total. For example, pre 3 and add -1 give pos 2, while
     * an empty row leaves val_pos blank.
     */
    void on_update(String colname, int nRow, String v) {
        if (colname.startsWith("val_")) {
            int pre =_lib.to_int(getColValue("val_pre",nRow));
            int add =_lib.to_int(getColValue("val_add",nRow));
            int pos = pre+add;
            setColValue("val_pos", nRow, isRowEmpty(nRow)? "" : String.valueOf(pos));
        }
    }

    CHValid_Grp validar( CHValid_Grp err_list) {

        if (err_list==null) err_list = new CHValid_Grp(this,"Indicadores de Realização");

        TabError [] e;
        int ii;

        // The first two columns are not checked, and val_pre, val_add and val_pos are required.
        StringBuffer mask = new StringBuffer("--RRR");
        for (int i=0;i<dados.size();i++) {
            e = isIncompletAll(i, mask.toString());
            for (ii=0;(e!=null) && (ii<e.length);ii++)
              err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg(getColValue("indicador_d",i)+": %T - %o")));
        }

        return err_list;
    }
}
