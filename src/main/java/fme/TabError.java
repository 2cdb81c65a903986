/*
 * A missing cell found by CBTabela.isIncompletAll: msg fills "%L" with the line number and "%T"
 * with the column's title without markup.
 */
package fme;

class TabError {
    int row;
    String col_name;

    TabError(int _row, String _col_name) {
        row = _row;
        col_name = _col_name;
    }
    String msg(String s) {
        String t = col_name.replaceAll("<br>", " ").replaceAll("<[^>]*>", "");
        return s.replaceAll("%L", "" + (row + 1)).replace("%T", t);
    }
}
