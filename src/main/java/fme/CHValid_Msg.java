/*
 * One entry of the error list: the field (tag) it points to, its type ('E' error, 'W' warning)
 * and its text, where "%o" stands for "preenchimento obrigatório".
 */
package fme;

class CHValid_Msg {
    String tag;
    char tipo = 'E';
    String msg;
    CHValid_Grp grp;

    CHValid_Msg(String _tag, String _msg) {
        tag = _tag;
        msg = _msg.replaceAll("%o", "Preenchimento obrigatório");
    }
    CHValid_Msg(String _tag, char _tipo, String _msg) {
        this(_tag, _msg);
        tipo = _tipo;
    }
    public String toString() {
        return (tipo == 'W' ? "Aviso: " : "") + msg;
    }
}
