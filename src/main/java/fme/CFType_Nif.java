/*
 * Validates a nine-digit tax number as typed into a field, showing an error dialog only when
 * interact is true. Empty text is accepted; otherwise the number must pass the base numeric parse,
 * be nine digits and not "123456789", start with an allowed digit and end with the check digit
 * computed from the first eight digits.
 */
package fme;

import java.text.DecimalFormat;

import javax.swing.JOptionPane;

class CFType_Nif extends  CFTypeNumber {

    CFType_Nif()
    {   super();
        // Formats without grouping separators, as a plain digit string.
        FMT= new DecimalFormat( "#########");

    }


    boolean setText(String _t, boolean interact)
    {   v=null;
        if (_t.length()==0)
            return true;

        String erro="NIF inválido.";
        String e= _t.substring( 0,1);

        boolean ok = super.setText(_t,interact);

        if (!ok)
            return ok;


       if ( !(_t.length()==9) || _t.equals("123456789") )
            ok=false;

        if (!ok)
        { if ( interact)  JOptionPane.showMessageDialog(null,erro,"Erro", JOptionPane.ERROR_MESSAGE  );
              return ok;
         }

        ok = _lib.is_digitsOnly(_t);

        if (!ok)
        { if ( interact)  JOptionPane.showMessageDialog(null,erro,"Erro", JOptionPane.ERROR_MESSAGE  );
              return ok;
        }


        if (e.equals("T"))  return true;


        // A leading 0 or 4 is rejected.
        String[] array = {"1","2","3","5","6","7","8","9"};

        ok=false;

             for (int i =0; i<array.length; i++)
                {if (e.equals(array[i])) ok = true; }

       if (!ok)
       { if ( interact)  JOptionPane.showMessageDialog(null,erro,"Erro", JOptionPane.ERROR_MESSAGE  );
              return ok;
        }


        // check digit: weighted sum of the first 8 digits, modulo 11
        long cdg  = 0;
        char[] digits = { };
        Character digit =  new Character('0');
        Character zero = new Character('0');
    
        // Each of the first eight digits is weighted by its position plus 2; for "100000002" the
        // sum is 1 × 2 = 2, so 2 mod 11 gives check digit 2 and the number passes.
        for (int i = 0; i < 8; i++)
        {   e= _t.substring( i,i+1);

            digits = e.toCharArray();
            digit = new Character(digits[0]);

            cdg +=  ((digit.charValue()-zero.charValue()) * (i + 2));
        }
        cdg %=     11;

         char[] asciiChar = new char[1];
        // A remainder of 10 maps to check digit 0.
        if (cdg == 10)
        {   digit = zero;
            cdg = 0;
        }
        else
        {asciiChar[0] = (char) ((zero.charValue()) + cdg);
         digit = new Character(asciiChar[0]);
        }

        if (! digit.toString().equals( _t.substring(8,9)))      
		{ 
	      if ( interact)	JOptionPane.showMessageDialog(null,erro,"Erro", JOptionPane.ERROR_MESSAGE  );
				return false;
		}

        return true;
    }

    
}
