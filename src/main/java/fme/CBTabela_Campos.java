/*
 * A table with no page of its own (the promoter's activities, its CAE codes, the balance sheet):
 * its rows come from an opened application file, and the data sets read them by column.
 */
package fme;

class CBTabela_Campos extends CBTabela {
    CBTabela_Campos(String _tag, int n, String... colunas) {
        tag = _tag;
        cols = new CHTabColModel[colunas.length];
        for (int j = 0; j < colunas.length; j++) cols[j] = new CHTabColModel(colunas[j], colunas[j], true, true, true, null);
        init_dados(n);
    }
}
