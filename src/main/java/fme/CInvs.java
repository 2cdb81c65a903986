/*
 * Builds a table of investments from the investment sheet, pairing each order number and
 * description with an innovation value looked up from the activities sheet. After each rebuild it
 * refills the investment combo box of each dependent sheet that is started and has one. For three
 * of those sheets it also copies the innovation value into rows that refer to the investment,
 * through setColValue and on_update.
 */
package fme;

class CInvs extends CTabela{
    CInvs(){
        super();
        name="Invs";
	// Each row that refresh builds is {n_ordem, design, inovacao}, so cCol marks the order number
	// and dCol the description.
	cCol=0;
        dCol=1;
    }
    void refresh(){
        // Rows are rebuilt from scratch, so investments deleted from the source sheet drop out of
        // the table.
        data_table.clear();
        for (int i=0; i<CBData.QInv.dados.size(); i++){
            String n_ordem=CBData.QInv.getColValue("n_ordem",i);
            String design=CBData.QInv.getColValue("design",i);
            String atividade=CBData.QInv.getColValue("atividade",i);
            // A row missing any one of the three fields is skipped and never reaches the combo
            // boxes.
            if (n_ordem.length()<=0 || design.length()<=0 || atividade.length()<=0) continue;
            String inovacao=CBData.Atividades.lookup("atividade", atividade, "inovacao");
            String [] d={n_ordem,design,inovacao};
            data_table.add(d);
        }
        // Sheets that are not started or have no combo are left untouched.
        if (CBData.ECommerce.started && CBData.ECommerce.cboInvs!=null){
            CBData.ECommerce.cboInvs.removeAllItems();
            // The blank first entry comes ahead of the order numbers.
            CBData.ECommerce.cboInvs.addItem("");
            for(int i=0; i<data_table.size(); i++){
                String [] item=(String [])data_table.elementAt(i);
                CBData.ECommerce.cboInvs.addItem(item[0]);
                // Every row whose n_inv equals this order number is updated, duplicates included,
                // and on_update runs after each value is stored.
                for (int j=0; j<CBData.ECommerce.dados.size(); j++){
                    if (CBData.ECommerce.getColValue("n_inv",j).equals(item[0])){
                        CBData.ECommerce.setColValue("inovacao",j,item[2]);
                        CBData.ECommerce.on_update("inovacao",j,item[2]);
                    }
                }                        
            }
        }
        if (CBData.Industria40_i.started && CBData.Industria40_i.cboInvs!=null){
            CBData.Industria40_i.cboInvs.removeAllItems();
            CBData.Industria40_i.cboInvs.addItem("");
            for(int i=0; i<data_table.size(); i++){
                String [] item=(String [])data_table.elementAt(i);
                CBData.Industria40_i.cboInvs.addItem(item[0]);
                for (int j=0; j<CBData.Industria40_i.dados.size(); j++){
                    if (CBData.Industria40_i.getColValue("n_inv",j).equals(item[0])){
                        CBData.Industria40_i.setColValue("inovacao",j,item[2]);
                        CBData.Industria40_i.on_update("inovacao",j,item[2]);
                    }
                }                        
            }
        }
        if (CBData.Industria40_ii.started && CBData.Industria40_ii.cboInvs!=null){
            CBData.Industria40_ii.cboInvs.removeAllItems();
            CBData.Industria40_ii.cboInvs.addItem("");
            for(int i=0; i<data_table.size(); i++){
                String [] item=(String [])data_table.elementAt(i);
                CBData.Industria40_ii.cboInvs.addItem(item[0]);
                for (int j=0; j<CBData.Industria40_ii.dados.size(); j++){
                    if (CBData.Industria40_ii.getColValue("n_inv",j).equals(item[0])){
                        CBData.Industria40_ii.setColValue("inovacao",j,item[2]);
                        CBData.Industria40_ii.on_update("inovacao",j,item[2]);
                    }
                }                        
            }
        }
        // This sheet only gets its combo refilled; no innovation value is copied into its rows.
        if (CBData.EfeitoIncentivo.started && CBData.EfeitoIncentivo.cboInvs!=null){
            CBData.EfeitoIncentivo.cboInvs.removeAllItems();
            CBData.EfeitoIncentivo.cboInvs.addItem("");
            for(int i=0; i<data_table.size(); i++){
                String [] item=(String [])data_table.elementAt(i);
                CBData.EfeitoIncentivo.cboInvs.addItem(item[0]);
            }
            return;
        }
    }
}
