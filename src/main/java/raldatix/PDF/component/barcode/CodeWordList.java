/*
 * Holds integer code words in a 1000-slot array but caps the count at 929. addElement refuses
 * input past the cap instead of growing.
 */
package raldatix.PDF.component.barcode;

class CodeWordList{
	static final int CODEWORD_LIST_MAX_SIZE = 929;
	private int[] elements;
	private int count;
	
	CodeWordList(){
		elements = new int[1000];
		count = 0;		
	}

	boolean addElement(int x){
		if(count >= CODEWORD_LIST_MAX_SIZE)
			return false;

		elements[count++] = x;		
		return true;
	}

	int elementAt(int i){
		if(i < 0)
			return elements[0];

		if(i >= count)
			return elements[count];

		return elements[i];
	}

	boolean insertElementAt(int e, int index){

		if(index >= count)
			return false;

		if(index < 0)
			return false;

		// When the list is full, the last element is dropped to make room for the insert, so the
		// count stays at 929.
		if(count == CODEWORD_LIST_MAX_SIZE){
			--count;
		}
		for(int i = count; i > index; --i){
			elements[i] = elements[i-1];
		}

		++count;
		elements[index] = e;

		return true;
	}

	boolean replaceElementAt(int e, int index){
		if(index >= count)
			return false;

		if(index < 0)
			return false;

		elements[index] = e;

		return true;
	}

	void reset(){

		count = 0;
	}

	int size(){
		return count;
	}
}
