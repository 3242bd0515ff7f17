/*
 * Holds dotted keys as public static String fields that are not final, so any class may reassign
 * them. Most keys use the "err.threedir." prefix followed by the field name, for example
 * "err.threedir.CreateMdiDiagItemError".
 */
package cn.com.telnovex.e5s.constant;

public final class ThreeDirErrorConstant {

    public static String CreateMdiDiagItemError = "err.threedir.CreateMdiDiagItemError";
    public static String CreateMdiMedicineDirError = "err.threedir.CreateMdiMedicineDirError";
    public static String CreateMdiMedicineServiceError = "err.threedir.CreateMdiMedicineServiceError";
    public static String SearchMdiDiagItemError = "err.threedir.SearchMdiDiagItemError";
    public static String SearchMdiMedicineDirError = "err.threedir.SearchMdiMedicineDirError";
    public static String SearchMdiMedicineServiceError = "err.threedir.SearchMdiMedicineServiceError";
    public static String CannotDeleteMdiDiagItemError = "err.threedir.CannotDeleteMdiDiagItemError";
    public static String CannotDeleteMdiMedicineDirError = "err.threedir.CannotDeleteMdiMedicineDirError";
    public static String CannotDeleteMdiMedicineServiceError = "err.threedir.CannotDeleteMdiMedicineServiceError";    
    /**
     * These last two keys use the "err.code." prefix instead; for example, CreateCodeError gives
     * "err.code.CreateCodeError".
     */
    public static String CreateCodeError = "err.code.CreateCodeError";
    public static String RemoveCodeError = "err.code.RemoveCodeError";

}
