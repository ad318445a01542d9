/*
 * Builds text in a fixed-capacity char array: each append writes at the current length and
 * advances it, and toString copies only that used prefix. Callers must keep every append within
 * the capacity set in the constructor.
 */
package com.talriro.rollnycommon.Game;

public class CharArrayString {
    private char mChars[];
    private int mLength;
    private final int mMaxLength;
    
    /**
     * The capacity is fixed here, and mChars never grows.
     */
    CharArrayString(int length){
        mChars = new char[length];
        mLength = 0;
        mMaxLength = length;
    }

    int getLength(){
        return mLength;
    }

    int getMaxLength(){
        return mMaxLength;
    }

    char getCharAt(int position){
        return mChars[position];
    }

    /**
     * Only the length is reset; old characters stay but are overwritten by later appends.
     */
    void clear(){
        mLength = 0;
    }

    void append(String chars){

        int charLength = chars.length();
        char charArray[] = chars.toCharArray();
        
        for(int i = mLength, j = 0; j < charLength; i++, j++){
            mChars[i] = charArray[j];
        }
        mLength += charLength;
                

    }

    public void append(int intVal){

        if(intVal < 0){
            mChars[mLength++] = '-';
            intVal = Math.abs(intVal);
        }       
        
        //store char length
        int initLength = mLength;        
        
        //count the digits
        int powersOfTen = 0;
        int tmpVal = intVal;
        // The do-while counts at least one digit, so 0 is written as "0".
        do{
            powersOfTen++;
            tmpVal /= 10;
        }while(tmpVal > 0);

        // Digits are written right to left: for 305, '5' goes to initLength+2, '0' to +1 and '3'
        // to +0.
        for(int i = powersOfTen - 1; i >= 0; i--){            
            int n = intVal % 10;
            intVal /= 10;       
            mChars[initLength + i] = (char) (n + 48);
        }

        //now update new length
        mLength = initLength + powersOfTen;

    }


    public void append(float floatVal, int pointLength){
        // The cast truncates toward zero, so -0.5 needs its minus sign written separately.
        int base = (int)floatVal;
        if(floatVal < 0 && base == 0){
            mChars[mLength++] = '-';
        }
        append(base);
        mChars[mLength++] = '.';
        
        int powerOfTen = 1;
        for(int i = 0; i < pointLength; i++){
            powerOfTen *= 10;
        }

        float subPart = (floatVal - base) *  powerOfTen;
        int decimals = (int) Math.abs(subPart);
        //leading zeros of the fraction
        for(int p = powerOfTen / 10; p > 1 && decimals < p; p /= 10){
            append('0');
        }
        append(decimals);

    }
    
    public void append(char c){
        mChars[mLength++] = c;
    }

    public void putSubstring(
            String string,
            int start ,
            int end ){
        // This replaces the contents with the characters from start up to end-1.
        mLength = 0;
        for( int i=start ; i<end; i++){
            append( string.charAt(i));
        }
    }

    public String toString(){
        return new String(mChars, 0, mLength);
    }

}
