package util;

import java.util.Vector;

/**
 * Keeps SetObjects in insertion order in an array that grows by arrayIncrement slots. No check is
 * made, so duplicates and nulls are stored like any other entry.
 */
public class ObjectSet {
  // backing array and sizing
  private SetObject setObjects[];
  private int numSetObjects;
  private int arraySize;
  private int arrayIncrement;

  // initialize with default values
  public ObjectSet() {
      setObjects = new SetObject[100];
      numSetObjects=0;
      arraySize=100;
      arrayIncrement=50;
  }

  // initialize with custom values
  public ObjectSet(int initArraySize) {
      setObjects = new SetObject[initArraySize];
      numSetObjects=0;
      arraySize=initArraySize;
      arrayIncrement=50;
  }

  // initialize with custom vector
    public ObjectSet(Vector vectorObjects) {
        // Every element of the vector must be a SetObject, or the cast throws ClassCastException.
        setObjects = new SetObject[vectorObjects.size()];
        numSetObjects=0;
        arraySize=vectorObjects.size();
        arrayIncrement=50;
        for(int i=0;i<vectorObjects.size();i++)
            addSetObject((SetObject)vectorObjects.get(i));
    }

  // add an object to the set
  public void addSetObject(SetObject so) {
      ensureCapacity();
      setObjects[numSetObjects]=so;
      numSetObjects++;
  }

  // remove an object from the set
  public void removeSetObject(int intIndex) {
      SetObject soTemp[];
      // Later objects shift one slot left. An index that is negative or at or past getCount() is
      // ignored without any error.
      if((intIndex==0)&&(intIndex<numSetObjects)) {
          soTemp = new SetObject[arraySize];
          numSetObjects--;
          System.arraycopy(setObjects,1,soTemp,0,numSetObjects);
          System.arraycopy(soTemp,0,setObjects,0,numSetObjects);
      }
      else if((intIndex<numSetObjects)&&(intIndex>=0)) {
          soTemp = new SetObject[arraySize];
          System.arraycopy(setObjects,0,soTemp,0,intIndex);
          System.arraycopy(setObjects,intIndex+1,soTemp,intIndex,numSetObjects-(intIndex+1));
          numSetObjects--;
          System.arraycopy(soTemp,0,setObjects,0,numSetObjects);
      }
  }

  // print out the Object
  public String toString() {
     int i;
     String buffStr = "";
     for(i=0;i<numSetObjects;i++)
       buffStr += setObjects[i].toString()+"\n"+
                  "-----------------------------------------------------\n" ;
     return buffStr;
  }

  // get an object from the set
  public SetObject getSetObject(int i) {
      // An index at or past getCount() gives null. A negative index still reaches the array and
      // throws.
      if (i>=numSetObjects)
          return null;
    return setObjects[i];
  }

  // get the number of objects in the set
  public int getCount() {
     return numSetObjects;
  }

  // grow the backing array when it is nearly full
  private void ensureCapacity() {
      SetObject soTemp[];
      // Growth starts when only one free slot is left, so the array is never completely full. With
      // the defaults, the add that would fill slot 99 first grows the array to 150. An empty
      // vector gives size 0, and the first add grows it to 50.
      if(numSetObjects>=arraySize-1)
      {
          soTemp = new SetObject[arraySize];
          arraySize = arraySize+arrayIncrement;
          System.arraycopy(setObjects,0,soTemp,0,numSetObjects);
          setObjects = new SetObject[arraySize];
          System.arraycopy(soTemp,0,setObjects,0,numSetObjects);
      }
  }
}
