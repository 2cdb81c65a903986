/*
 * Holds the list of operation types shown on page "Proj_1" with a checkbox per row. Clear rebuilds
 * the rows from TipoProj1 or TipoProj2 depending on the "ambito" parameter and refills the
 * operation-type combos of the Atividades and QInv tables from the same list. after_open drops
 * loaded rows whose code is no longer in that list and sets the row heights again, and validar
 * requires at least one ticked row, whose "select" value other tables read.
 */
package fme;

class CBTabela_Tipologia extends CBTabela {

    Frame_Proj_1 P;
      public String getPagina() {
        return "Proj_1";
    }

    CBTabela_Tipologia()
    {   super();

        P = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");
        if (P == null) return;
        // started is set as soon as the page exists, before the columns and handler are built.
        started = true;

        tag="Tipologia";
        force_xml =  true;

        cols = new CHTabColModel[3];
        cols[0] = new CHTabColModel("tipologia", "Tipologia (id)",true,false,false,null);
        cols[1] = new CHTabColModel("tipologia_d", "Tipologia",true,false,true,null);
        cols[2] = new CHTabColModel("select", "",true,true,true,null);
        cols[2].is_check=true;

        init_handler(P.getJTable_Tipologia());
        P.getJTable_Tipologia().addKeyListener( new TableKeyListener( this));
        handler.width=P.getJScrollPane_Tipologia().getWidth()-2;
        keyCol=0;

        handler.set_col_text(1,0.9, null);
        handler.set_col_check(2,0.1);
    }

    public void Clear()
    {
        super.Clear();

        // If the operation-type tables are not loaded, only the base reset happens.
        if ( CTabelas.TipoProj1 == null) return;

         CBData.TipoProj= CTabelas.TipoProj2;
        // "ambito" equal to "1" selects TipoProj1; any other value keeps TipoProj2.
        if ( CBData.Params.getByName("ambito").v.equals("1")) CBData.TipoProj= CTabelas.TipoProj1;

        int n =  CBData.TipoProj.data_table.size();
        init_dados(n);

        String[] item={"",""};
        int height=0;
        for (int i=0; i< n; i++)
        { item = (String[]) CBData.TipoProj.data_table.elementAt(i);
          // The text marks line breaks with the two characters backslash and n, so the shortened
          // length divided by 2 counts them; two markers give a height of 18 + 15 × 2 = 48.
          int lines  = (item[1].length() - item[1].replace("\\n", "").length())/2;
          int h      = 18 + 15 * lines;
          P.getJTable_Tipologia().setRowHeight(i, h);
          height +=h;
          ((String[]) dados.elementAt(i))[0] = item[0];
          ((String[]) dados.elementAt(i))[1] = "<html>"+ item[1].replace("\\n", "<br>") +"</html>";
        }

        if (CBData.Atividades.started  && CBData.Atividades.cboTipoProj != null)
        {   CBData.Atividades.cboTipoProj.removeAllItems();
            CBData.Atividades.cboTipoProj.addItem("");
            for (int i=0; i< CBData.TipoProj.data_table.size(); i++)
               {
                   String[] item2 = (String[]) CBData.TipoProj.data_table.elementAt(i);
                   CBData.Atividades.cboTipoProj.addItem(item2[1]);
               }
        }

       if (CBData.QInv.started && CBData.QInv.cboTipoProj!= null )
        {   CBData.QInv.cboTipoProj.removeAllItems();
            CBData.QInv.cboTipoProj.addItem("");
            for (int i=0; i< CBData.TipoProj.data_table.size(); i++)
               {
                   String[] item2 = (String[]) CBData.TipoProj.data_table.elementAt(i);
                   CBData.QInv.cboTipoProj.addItem(item2[1]);
               }
        }


        P.repaint_panels(n,height-n);
        handler.j.revalidate();
        handler.j.repaint();
    }

    void on_update(String colname, int nRow, String v) { }


    /**
     * After each deletion the scan restarts from row 0 because indices shift; the outer loop ends
     * once a full pass deletes nothing and leaves i equal to the row count.
     */
    void after_open(){

        int i  = 0;
        while (i < dados.size())
        {
            for (i=0; i <  dados.size(); i++)
            { String tipologia = getColValue("tipologia", i );
              if ( CBData.TipoProj.lookup(0,tipologia,1) == null)
              { del_row_at(i);
                break;
              }
            }
        }

        // reading a file redraws the whole table, which drops the heights Clear gave the rows
        for (i=0; i<dados.size(); i++)
            P.getJTable_Tipologia().setRowHeight(i, 18 + 15 * (getColValue("tipologia_d", i).split("<br>", -1).length - 1));
    }


    CHValid_Grp validar(CHValid_Grp err_list)
    {
        if (err_list == null)
            err_list = new CHValid_Grp(this, "Tipologia");

        int i;
        boolean selected = false;

        for (i=0; i<dados.size(); i++)
        {
        // Any single row whose checkbox holds "S" is enough.
        if (getColValue("select",i).equals("S")  )
            selected = true;
        }
        if (!selected)
             err_list.add_msg(new CHValid_Msg("q_invest", "Tipologia - %o"));


         return err_list;

    }


}
