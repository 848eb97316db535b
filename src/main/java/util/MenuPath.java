/*
 * Keeps a trail of up to 30 entries in a fixed array; add appends a new entry, but re-adding an
 * existing one cuts the trail back to just after it, so A,B,C followed by add B leaves A,B.
 */
package util;

public class MenuPath {
  String[] path;
  int pathIndex;
  public MenuPath(){
    path = new String[30];
    for(int i=0;i<30;i++){
      path[i] = "";
    }
    pathIndex = 0;
  }
  public void add(String pathEntry){
    for(int i=0;i<pathIndex;i++){
      if(path[i].equals(pathEntry)){
        setIndex(i + 1);
        return;
      }
    }
    path[pathIndex] = pathEntry;
    pathIndex++;
  }
  public void setIndex(int index){
    for(int i=index;i<30; i++){
      path[i] = "";
    }
    pathIndex = index;
  }
  public int getNumEntries(){
    return pathIndex;
  }
  public String getPathEntry(int index){
    return path[index];
  }
}
