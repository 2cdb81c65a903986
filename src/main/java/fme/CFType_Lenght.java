/*
 * Free text of at most n characters.
 */
package fme;

class CFType_Lenght extends CFType_Texto {
    CFType_Lenght(int n) { super("(?s).{0," + n + "}", "Texto demasiado extenso. Por favor, abrevie até " + n + " caracteres."); }
}
