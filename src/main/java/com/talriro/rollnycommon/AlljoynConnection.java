package com.talriro.rollnycommon;

import com.talriro.rollnycommon.Game.DCLoop3D;
import com.talriro.rollnycommon.Game.iWrapper;
import com.talriro.rollnycommon.iPhoneUtil.util.intVector;

import java.util.Arrays;

/**
 * Static helper for the two-player link: it batches local control bytes by turn, sends them, and
 * stores incoming ones per turn for lookup. The link is the AllJoyn session of AlljoynBridge.
 */
public class AlljoynConnection {
    //Specific event messages (negative ints, to not get mixed up with delayed data)
    //Must be negative! (Command sending depends on positive ints)
    public static final int BLUETOOTH_MESSAGE_START_GAME = -100; //Multiplayer negotiations message
    /**
     * The same negative values arrive as the first int of a packet, so both devices must keep
     * these numbers identical.
     */
    public static final int BLUETOOTH_MESSAGE_RESTART_RACE = -101;
    public static final int BLUETOOTH_MESSAGE_I_AM_HOST = -102;
    public static final int BLUETOOTH_MESSAGE_LETS_GO = -103;
    public static final int BLUETOOTH_MESSAGE_GAME_PAUSED = -104;
    public static final int BLUETOOTH_MESSAGE_CONFIRMATION_REQUEST = -105;
    public static final int BLUETOOTH_MESSAGE_CONFIRMATION_RESPONSE = -106;
    public static final int BLUETOOTH_MESSAGE_CONFIRMATION_CANCEL = -107;
        
    public static final int BLUETOOTH_STATE_NOT_CONNECTED = 0;
    public static final int BLUETOOTH_STATE_CONNECTING = 1;
    public static final int BLUETOOTH_STATE_CONNECTED_AS_HOST = 2;
    public static final int BLUETOOTH_STATE_CONNECTED_AS_CLIENT = 3;
    
    //Delay turns to take into account communication delays
    public static final int NUMBER_OF_DELAY_TURNS = 7;
    /**
     * Largest packet sent is one int turn plus DATA_BATCH_SIZE bytes, 4 + 4 = 8, and start-game is
     * two ints; raising the batch size above 12 overflows this buffer.
     */
    private static final int DATA_BUFFER_SIZE = 16; //16 bytes is enough for the longest message we send right now
    
    //Size of the data batch being collected (for events from the controls)
    private static final int DATA_BATCH_SIZE = 4;
    
    private static byte smDataBuffer[];
    /**
     * Write position in smDataBuffer, and also the length passed to sendBufferData.
     */
    private static int smBufferIdx = 0;
    
    //Selected level registry
    private static int mSelectedLevel = -1;
        
    //Mutex
    private static int smMutex;
    
    private static void initMutex(){
        //Init mutex
        smMutex = iWrapper.initMutex();
    }
    
    private static void lockMutex(){
        iWrapper.lockMutex(smMutex);
    }
    
    private static void unlockMutex(){
        iWrapper.unlockMutex(smMutex);
    }

    public static boolean isConnected(){
        // Relies on the state order: both connected states are numbered 2 and above.
        return (AlljoynBridge.getInstance().getConnectionState() >= BLUETOOTH_STATE_CONNECTED_AS_HOST);
    }
 
    public static int getConnectionState(){
        return AlljoynBridge.getInstance().getConnectionState();
    }
    
    /**
     * Called when some Bluetooth data is received. The data is in the form of an integer turn number in which an event on
     * the remote device initiated, and a block of 4 bytes (DATA_BATCH_SIZE) which represent encoded control movements
     * done by the remote device in the "turn" time period
     * @param data
     * @param length 
     */
    public static void receivedData(byte data[], int length){
        if(data == null){
            return;
        }
        //Never read past the end of the received buffer
        if(length > data.length){
            length = data.length;
        }
        // Anything shorter than the leading int turn or message id is dropped.
        if(length < 4){
            return;
        }

        // The remote vectors are also read and pruned under this lock by the game loop, so every
        // change to them must stay inside it.
        lockMutex();

        int idx = 0;
        
        //Get turn number which this data is being sent for
        int turnFirst = readInt(data, idx);
        idx += 4;
        
        //General case where some commands are sent over for controls
        //but before that check if we got a special event message from the other player
        DCLoop3D.smMultiplayerOtherPlayerPaused = false; //Reset paused state before processing
        if(turnFirst == BLUETOOTH_MESSAGE_START_GAME){
            //This is a short "Starting level" message with just one more value
            //storing the ID of the level to use
            if(length >= idx + 4){
                // Level is read only when the full 4 bytes are there; otherwise the earlier
                // selection is kept.
                int level = readInt(data, idx);
                idx += 4;
                mSelectedLevel = level;
            }
        }else if(turnFirst == BLUETOOTH_MESSAGE_RESTART_RACE){
            //Flag that we need to restart race when DCLoop3D flag check happens
            DCLoop3D.smMultiplayerRestartLevel = true;
        }else if(turnFirst == BLUETOOTH_MESSAGE_I_AM_HOST){
            //Other player declared himself host.
            //If this flag does not get set, we are the one who declared ourselves host 
            DCLoop3D.smMultiplayerOtherPlayerIsHost = true;            
        }else if(turnFirst == BLUETOOTH_MESSAGE_LETS_GO){
            //This is a confirmation from the other player that we are ready to go
            DCLoop3D.smMultiplayerReadyToGo = true;
        }else if(turnFirst == BLUETOOTH_MESSAGE_GAME_PAUSED){
            //Player is telling us to stop as he has paused game
            DCLoop3D.smMultiplayerOtherPlayerPaused = true;
        }else if(turnFirst == BLUETOOTH_MESSAGE_CONFIRMATION_REQUEST){
            //The other player asks us for a race
            AlljoynBridge.getInstance().askConfirmation();
        }else if(turnFirst == BLUETOOTH_MESSAGE_CONFIRMATION_RESPONSE){
            //The other player's answer to our request: 0 accepted, 1 declined
            if(length >= idx + 4){
                if(readInt(data, idx) == 0){
                    AlljoynBridge.getInstance().connectionAccepted();
                }else{
                    AlljoynBridge.getInstance().connectionRejected();
                }
            }
        }else if(turnFirst == BLUETOOTH_MESSAGE_CONFIRMATION_CANCEL){
            //The other player withdrew his request
            AlljoynBridge.getInstance().requestCancelled();
                        
        //Actual game turns info
        }else if(turnFirst >= 0){
        
            //Each following byte is the command for the next turn, starting at turnFirst
            int turn = turnFirst;            
            // Each byte after the first int is the command for one turn: turnFirst, turnFirst+1,
            // and so on. For example, 8 bytes with turnFirst 20 store turns 20..23.
            for(int i = 0; i < (length - 4); i++ ){//Here 4 is the size of an integer which will be the turnFirst
                smRemoteCommandsTurn.add(turn + i);
                // The signed byte is widened, so command values of 128 or more come back negative.
                final int value = data[idx];
                smRemoteCommandsValue.add(value);
                idx ++;
            }
        }

        unlockMutex();
    }
    
    /**
     * Sends initial start game message. This message includes what level we will start.
     */
    public static void sendStartGameMessageData(int levelToStart){
        // Layout: message id int then level int, 8 bytes, matching the START_GAME branch in
        // receivedData.
        resetBuffer();
        addIntToBuffer(BLUETOOTH_MESSAGE_START_GAME);
        addIntToBuffer(levelToStart);
        sendBufferData();
        resetBuffer();        
    }
    
    /**
     * Sends only the 4-byte id; receivedData treats a lone negative int as an event message.
     */
    public static void sendSimpleMessageData(int message){
        resetBuffer();
        addIntToBuffer(message);
        sendBufferData();
        resetBuffer();
    }
    
    /**
     * Asks the player of the joined channel to accept a race.
     */
    public static void sendConfirmationRequest(){
        sendSimpleMessageData(BLUETOOTH_MESSAGE_CONFIRMATION_REQUEST);
    }
    
    /**
     * Answers a race request: 0 accepts, 1 declines.
     */
    public static void sendConfirmationResponse(int response){
        resetBuffer();
        addIntToBuffer(BLUETOOTH_MESSAGE_CONFIRMATION_RESPONSE);
        addIntToBuffer(response);
        sendBufferData();
        resetBuffer();
    }
    
    private static void resetBuffer(){
        smBufferIdx = 0;
    }
    
    private static void addIntToBuffer(int value){
        // Big-endian, most significant byte first, which is the order readInt expects.
        smDataBuffer[smBufferIdx]   = (byte)((value >> 24) & 0xff);
        smDataBuffer[smBufferIdx+1] = (byte)((value >> 16) & 0xff);
        smDataBuffer[smBufferIdx+2] = (byte)((value >> 8)  & 0xff);
        smDataBuffer[smBufferIdx+3] = (byte)(value         & 0xff);
        smBufferIdx += 4;
    }
    
    private static void addByteToBuffer(byte value){
        smDataBuffer[smBufferIdx] = value;
        smBufferIdx++;
    }
    
    private static void sendBufferData(){        
        //Send data at position 0, and packet length = buffer idx
        AlljoynBridge.getInstance().addOutboundItem(Arrays.copyOf(smDataBuffer, smBufferIdx));                
    }
    
    private static int readInt(byte data[], int offset){
        int i = offset;
        
        // The top byte is not masked, so its sign carries into the result and negative message ids
        // survive the round trip.
        int a1 = (((int)data[i]) << 24);
        int a2 = (((int)data[i+1]) & 0xff) << 16;
        int a3 = (((int)data[i+2]) & 0xff) << 8;
        int a4 = (((int)data[i+3]) & 0xff);
        
        int value = a1 | a2 | a3 | a4;

        return value;
    }
    
    public static void resetSelectedLevel(){
        mSelectedLevel = -1;
    }
    
    public static int getSelectedLevel(){
        return mSelectedLevel;
    }
    
    /**
     * Values for a delayed turn number. Value vectors and turn number vectors are index-connected; we need to find
     * a matching value for given turn number. Local and remote values are kept in separate vectors; only the
     * remote ones are guarded by the mutex.
     */
    private static intVector smLocalCommandsTurn;
    private static intVector smLocalCommandsValue;
    private static intVector smRemoteCommandsTurn;
    private static intVector smRemoteCommandsValue;
    
    //Vector storing detected control updates (DATA_BATCH_SIZE defines how many)
    //which will be cleared and sent to the remote device
    public static intVector smDataToSend;
    
    /**
     * Must run before any other method here; the buffer and vectors are null until then.
     */
    public static void initialize(){
    	initMutex();
        
        //Controls
        smDataBuffer = new byte[DATA_BUFFER_SIZE];
        smLocalCommandsTurn = new intVector(20);
        smLocalCommandsValue = new intVector(20);
        smRemoteCommandsTurn = new intVector(20);
        smRemoteCommandsValue = new intVector(20);
        smDataToSend= new intVector(DATA_BATCH_SIZE + 1);
    }
    
    /**
     * Clears the batch being built too, so a half-filled batch from a previous race is never sent.
     */
    public static void reset(){
    	lockMutex();
    	
    	resetBuffer();
    	
    	//Controls
    	smLocalCommandsTurn.removeAllElements();
    	smLocalCommandsValue.removeAllElements();
    	smRemoteCommandsTurn.removeAllElements();
    	smRemoteCommandsValue.removeAllElements();
    	smDataToSend.removeAllElements();
        
        unlockMutex();
    }
    
    /**
     * Local vectors have no lock, so they should be used from one thread only.
     */
    public static void addLocalCommand(int turn, int value){
        smLocalCommandsTurn.add(turn);
        smLocalCommandsValue.add(value);
    }

    /**
     * Adds the given control value to a temporary array of updates-to-send (smDataToSend); array is emptied when
     * its size reaches DATA_BATCH_SIZE (at that point it is sent over the socket).
     * For example, if DATA_BATCH_SIZE= 6, each data update as we get it is added to this array, and on the 6th element
     * the turn, and all 6 control update encodings are sent over the socket
     * @param turn
     * @param value
     */
    public static void sendCommandToRemoveDevice(int turn, int value){
        // The turn passed with earlier values is ignored; only the turn passed with the last value
        // of a batch is sent, and the batch is assumed to cover consecutive turns.
        smDataToSend.add(value);

        if(smDataToSend.size() == DATA_BATCH_SIZE){            
            //Game turn, and any updates made in that turn will be sent over
            resetBuffer();
            // Sent as the first turn of the batch: with the batch ending at turn 23 and size 4, 23
            // - 4 + 1 = 20.
            addIntToBuffer(turn - DATA_BATCH_SIZE + 1); //NOTE: this is the turn of the first update in the batch
                                                        //which is current turn - batch size + 1

            //Then put data (batch) collected from UI/controls into sending buffer
            for(int i = 0; i < DATA_BATCH_SIZE; i++){
                // Values are cut to one byte, so only -128..127 arrives unchanged.
                addByteToBuffer( (byte)smDataToSend.elementAt(i) );
            }
            sendBufferData();

            //Empty control-send array, so it can track next slew of DATA_BATCH_SIZE events
            smDataToSend.removeAllElements();            
        }
    }
    
    public static int getLocalCommandForTurn(int turn){
        // -1 means no command recorded for this turn.
        int value = -1;
        int size = smLocalCommandsTurn.size();
        for(int i = 0; i < size; i ++){
            int t = smLocalCommandsTurn.elementAt(i);
            if(t == turn){
                value = smLocalCommandsValue.elementAt(i);
                break;
            }
        }        
        
        return value;
    }
    
    public static int getRemoteCommandForTurn(int turn){
        lockMutex();
        
        int value = -1;
        int size = smRemoteCommandsTurn.size();
        for(int i = 0; i < size; i ++){
            int t = smRemoteCommandsTurn.elementAt(i);
            if(t == turn){
                value = smRemoteCommandsValue.elementAt(i);
                // Lock released before the early return so it is never left held.
                unlockMutex();
                
                return value;
            }
        }        
        
        unlockMutex();
        
        return value;
    }
    
    public static void removeLocalCommandForTurn(int turn){
        int size = smLocalCommandsTurn.size();
        for(int i = 0; i < size; i ++){
            int t = smLocalCommandsTurn.elementAt(i);
            if(t == turn){
                // Only the first match is removed; turn and value vectors are removed together so
                // their indexes stay paired.
                smLocalCommandsTurn.removeElementAt(i);
                smLocalCommandsValue.removeElementAt(i);
                return;
            }
        }        
    }
    
    public static void removeRemoteCommandForTurn(int turn){
        lockMutex();
        
        int size = smRemoteCommandsTurn.size();
        for(int i = 0; i < size; i ++){
            int t = smRemoteCommandsTurn.elementAt(i);
            if(t == turn){
                smRemoteCommandsTurn.removeElementAt(i);
                smRemoteCommandsValue.removeElementAt(i);
                unlockMutex();
                return;
            }
        }        
        
        unlockMutex();
    }
    
    /**
     * Kills current multiplayer game
     */
    public static void killConnection(){
        resetSelectedLevel();
        DCLoop3D.smMultiplayerRestartLevel = false;
        DCLoop3D.smMultiplayerOtherPlayerIsHost = false;
        AlljoynBridge.getInstance().killConnection();                
    }
}
