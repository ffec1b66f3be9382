/*
 * Holds the element names, file names and separator shared by code that reads and merges the
 * adminvarinfo.xml field descriptions and the project.module list of modules.
 */
package com.jaltatia.vp.admin.variables.runtime;

public interface IAdminVariableInfo
{
    /**
     * When the main document has no PageletFields element, one is created and appended under the
     * first PageletBody.
     */
    public static final String   PAGELETBODY    = "PageletBody";
    public static final String   PAGELETFIELDS    = "PageletFields";
    public static final String   PAGELETFIELD     = "PageletField";
    public static final String   FIELD_ORDERID    = "FieldOrderID";
    /**
     * This child element's text is the variable name; merging compares it to skip duplicates.
     */
    public static final String   FIELD_NAME       = "FieldName";
    public static final String   FIELD_DISPLAYNAME    = "FieldDisplayName";
    public static final String   FIELD_TYPE           = "FieldType";
    public static final String   FIELD_VALIDATION     = "FieldValidation";
    public static final String   FIELD_DEFAULTVALUE   = "FieldDefaultValue";
    public static final String   FIELD_ACCESSLEVEL    = "FieldAccessLevel";
    public static final String   FIELD_DESCRIPTION    = "FieldDescription";
    public static final String   VALIDATE_STRING      = "StringValidation";
    public static final String   VALIDATE_INTEGER     = "IntegerMinMaxValidation";
    public static final String   VALIDATE_FLOAT       = "FloatMinMaxValidation";
    public static final String   VALIDATE_DATE        = "DateValidation";
    public static final String   VALIDATE_TIME        = "TimeValidation";
    public static final String   VALIDATE_DATETIME    = "DateTimeValidation";
    public static final String   VALIDATE_FILE        = "FileValidation";
    public static final String   VALIDATE_LIST        = "ListValidation";
	public static final String DATA_FOLDER_NAME = "data";
    public static final String   ADMIN_VARINFO_FILENAME = "adminvarinfo.xml";
    /**
     * Module field names lacking this separator are prefixed, so field "limit" in module "billing"
     * becomes "billing.limit".
     */
    public static final String MODULE_SEPARATOR = ".";
    /**
     * The name attribute of each moduleref element in project.module names one module to merge.
     */
    public static final String ELEM_MODULEREF = "moduleref";
    public static final String ATTR_NAME = "name";
    public static final String PROJECT_MODULE = "project.module";

}
