/*
 * Year and month as "aaaa-mm", for example "2021-03".
 */
package fme;

class CFType_AnoMes extends CFType_Texto {
    CFType_AnoMes() { super("[12][0-9]{3}-(0[1-9]|1[0-2])", "Data inválida (aaaa-mm)."); }
}
