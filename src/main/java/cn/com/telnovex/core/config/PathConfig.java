/*
 * Maps virtual paths to real ones and lists paths that match a pattern.
 */
package cn.com.telnovex.core.config;

public interface PathConfig 
{
    public String getPath(String virtpath);
    public String[] getPathList(String pattern);
    public String mapFile(String virtpath, String file);
}
