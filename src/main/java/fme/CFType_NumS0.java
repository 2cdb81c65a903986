/*
 * Integer numeric field type with a whole-number pattern. It checks typed text with the number
 * check, using the format's grouping separator, and shows a warning only when interact is true. A
 * stored string is cut at its decimal point before loading, and zero is always shown as "0".
 */
package fme;

import java.text.DecimalFormat;

import javax.swing.JOptionPane;

class CFType_NumS0 extends CFTypeNumber{
    CFType_NumS0() {
        super();
        FMT = new DecimalFormat("#0");
    }
    boolean setText(String _t, boolean interact){
        // Empty text is accepted before the parent or number checks run.
        if (_t.length()==0)return true;
        boolean ok=super.setText(_t, interact);
        if (!ok)
            return false;
        ok=_lib.is_number(_t,FMT.getDecimalFormatSymbols().getGroupingSeparator());
        if (!ok){
            if (interact)
                JOptionPane.showMessageDialog(null,"Valor incorreto.", "Erro",JOptionPane.WARNING_MESSAGE);
            return ok;
        }
        return ok;
    }
    boolean setString(String s){
        if (s.length()==0){
            v=null;
            return true;
        }
        // Only a dot after the first character cuts the text, so "12.7" loads as "12" while ".5"
        // goes to the parent unchanged.
        if (s.indexOf('.')>0)
            s=s.substring(0,s.indexOf('.'));
        super.setString(s);
        return true;
    }
    String getString(){
        // An empty value reads back as "", the same text setString turns back into null.
        if (v==null) return "";
        return _lib.to_string(v.doubleValue());
    }
    boolean isnull(String _t){
        Number x=null;
        try{x=FMT.parse(_t);} catch (Exception e){return false;}
        return false;
    }
    String getText(){
        if (v==null) return "";
        if (v.doubleValue()==0) return "0";
        return super.getText();
    }    
}
