/*
 * Stores transaction rows in the `transactions` table and reads them back as TransactionDTO values
 * that carry their player, and through it that player's game and role. Writes go through three
 * statement adapters built once in init, and each write runs inside a suspending write
 * transaction. Every read prepares one statement and steps it once to collect the playerIds it
 * references, then resets it. It then loads those players, and their games and roles, with batched
 * IN queries into LongSparseArray maps, and steps a second time to assemble the results. Reads
 * return Flows that rerun the whole query whenever games, roles, players or transactions change,
 * and enum columns are stored as text through private converters that throw on unknown text.
 */
package mivotec.es.data.local.dao

import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import mivotec.es.data.local.dto.PlayerDTO
import mivotec.es.data.local.dto.TransactionDTO
import mivotec.es.data.local.entity.GameEntity
import mivotec.es.data.local.entity.PlayerEntity
import mivotec.es.data.local.entity.PlayerStatusType
import mivotec.es.data.local.entity.RoleEntity
import mivotec.es.data.local.entity.TransactionEntity
import mivotec.es.data.local.entity.TransactionType

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements TransactionDao against the RoomDatabase passed in. It keeps no connection of its own:
 * every statement is prepared on a connection that performSuspending or createFlow lends for the
 * length of one block.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TransactionDao_Impl(
  __db: RoomDatabase,
) : TransactionDao {
  /**
   * Database that every write and query runs against; it is assigned once in init and never
   * replaced.
   */
  private val __db: RoomDatabase

  /**
   * Binds all eight transaction columns for one entity; the INSERT OR REPLACE text below decides
   * how an id of 0 and an id clash are handled.
   */
  private val __insertAdapterOfTransactionEntity: EntityInsertAdapter<TransactionEntity>

  /**
   * Deletes by id alone; the other fields of the entity passed in play no part in choosing the
   * row.
   */
  private val __deleteAdapterOfTransactionEntity: EntityDeleteOrUpdateAdapter<TransactionEntity>

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private val __updateAdapterOfTransactionEntity: EntityDeleteOrUpdateAdapter<TransactionEntity>
  init {
    this.__db = __db
    // nullif(?, 0) turns an id of 0 into NULL, so when id is the integer primary key SQLite
    // chooses a fresh row id for new entities. OR REPLACE means a nonzero id that already exists
    // removes the old row and inserts this one instead of failing.
    this.__insertAdapterOfTransactionEntity = object : EntityInsertAdapter<TransactionEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `transactions` (`id`,`playerId`,`assetId`,`amount`,`type`,`description`,`turnNumber`,`applied`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Parameter positions 1 to 8 follow the column list in the query text, so reordering one
      // side without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: TransactionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.playerId)
        // assetId is nullable, so a null must go through bindNull because bindLong takes a
        // non-null Long.
        val _tmpAssetId: Long? = entity.assetId
        if (_tmpAssetId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpAssetId)
        }
        statement.bindDouble(4, entity.amount)
        // The type is stored as text through the converter below; for example
        // TransactionType.GASTO is written as "GASTO" and read back by
        // __TransactionType_stringToEnum.
        statement.bindText(5, __TransactionType_enumToString(entity.type))
        statement.bindText(6, entity.description)
        // turnNumber widens from Int to Long for binding; the reads narrow it back with toInt.
        statement.bindLong(7, entity.turnNumber.toLong())
        // applied is stored as 1 or 0, and the reads treat any nonzero value as true.
        val _tmp: Int = if (entity.applied) 1 else 0
        statement.bindLong(8, _tmp.toLong())
      }
    }
    this.__deleteAdapterOfTransactionEntity = object :
        EntityDeleteOrUpdateAdapter<TransactionEntity>() {
      // An id that matches no row deletes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `transactions` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TransactionEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfTransactionEntity = object :
        EntityDeleteOrUpdateAdapter<TransactionEntity>() {
      // OR ABORT makes a constraint violation cancel this statement with an error instead of
      // replacing other rows; an id that matches no row updates nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `transactions` SET `id` = ?,`playerId` = ?,`assetId` = ?,`amount` = ?,`type` = ?,`description` = ?,`turnNumber` = ?,`applied` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TransactionEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.playerId)
        val _tmpAssetId: Long? = entity.assetId
        if (_tmpAssetId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpAssetId)
        }
        statement.bindDouble(4, entity.amount)
        statement.bindText(5, __TransactionType_enumToString(entity.type))
        statement.bindText(6, entity.description)
        statement.bindLong(7, entity.turnNumber.toLong())
        val _tmp: Int = if (entity.applied) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        // The ninth parameter is the WHERE key, the same id that is bound at position 1, so the id
        // column is set to the value it already holds.
        statement.bindLong(9, entity.id)
      }
    }
  }

  /**
   * The false and true flags ask performSuspending for a writable connection inside a transaction,
   * and the call suspends until the insert has finished.
   */
  public override suspend fun insert(transaction: TransactionEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfTransactionEntity.insert(_connection, transaction)
  }

  /**
   * Any rows-affected count returned by handle is dropped, so the caller cannot tell whether a row
   * was removed.
   */
  public override suspend fun delete(transaction: TransactionEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfTransactionEntity.handle(_connection, transaction)
  }

  /**
   * As with delete, the caller gets no sign of whether any row matched the id.
   */
  public override suspend fun update(transaction: TransactionEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfTransactionEntity.handle(_connection, transaction)
  }

  /**
   * Emits the one transaction with this id, with its PlayerDTO attached. If no row matches, or the
   * player row is missing, the flow fails with the IllegalStateException that error() throws,
   * rather than emitting null.
   */
  public override fun getTransactionById(idTransaction: Long): Flow<TransactionDTO> {
    val _sql: String = "SELECT * FROM transactions WHERE id = ?"
    // createFlow reruns the block and emits again whenever any listed table changes; players,
    // games and roles are listed because the result embeds them. The true flag runs the block in a
    // transaction, so both passes and the relationship queries read the same data.
    return createFlow(__db, true, arrayOf("games", "roles", "players", "transactions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, idTransaction)
        // getColumnIndexOrThrow fails at once if SELECT * no longer yields one of these columns,
        // before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPlayerId: Int = getColumnIndexOrThrow(_stmt, "playerId")
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTurnNumber: Int = getColumnIndexOrThrow(_stmt, "turnNumber")
        val _columnIndexOfApplied: Int = getColumnIndexOrThrow(_stmt, "applied")
        // First pass: step through every row and record its playerId as a key with a null value.
        // Repeated ids collapse into one key; for example, rows with playerIds 5, 5 and 7 leave
        // the keys {5, 7}.
        val _collectionPlayer: LongSparseArray<PlayerDTO?> = LongSparseArray<PlayerDTO?>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfPlayerId)
          _collectionPlayer.put(_tmpKey, null)
        }
        // reset rewinds the statement and keeps the bound id, so the second pass reads the same
        // rows again.
        _stmt.reset()
        // Fills the null slots with PlayerDTO values, issuing one IN query per batch of keys
        // instead of one query per row.
        __fetchRelationshipplayersAsiesjuanboscoEsDataLocalDtoPlayerDTO(_connection,
            _collectionPlayer)
        val _result: TransactionDTO
        // Only the first row is read; any further rows are ignored.
        if (_stmt.step()) {
          val _tmpTransaction: TransactionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPlayerId: Long
          _tmpPlayerId = _stmt.getLong(_columnIndexOfPlayerId)
          val _tmpAssetId: Long?
          if (_stmt.isNull(_columnIndexOfAssetId)) {
            _tmpAssetId = null
          } else {
            _tmpAssetId = _stmt.getLong(_columnIndexOfAssetId)
          }
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpType: TransactionType
          // Text in the type column that the converter does not know throws
          // IllegalArgumentException and ends the emission.
          _tmpType = __TransactionType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTurnNumber: Int
          _tmpTurnNumber = _stmt.getLong(_columnIndexOfTurnNumber).toInt()
          val _tmpApplied: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfApplied).toInt()
          _tmpApplied = _tmp != 0
          _tmpTransaction = TransactionEntity(_tmpId,_tmpPlayerId,_tmpAssetId,_tmpAmount,_tmpType,_tmpDescription,_tmpTurnNumber,_tmpApplied)
          val _tmpPlayer: PlayerDTO?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfPlayerId)
          // Looks up the player that the first pass loaded, keyed by this row's playerId.
          _tmpPlayer = _collectionPlayer.get(_tmpKey_1)
          // A playerId with no players row leaves null in the map, and the relationship is
          // non-null, so this throws instead of building a TransactionDTO without a player.
          if (_tmpPlayer == null) {
            error("Relationship item 'player' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'playerId' and entityColumn named 'id'.")
          }
          _result = TransactionDTO(_tmpTransaction,_tmpPlayer)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'mivotec.es.`data`.local.dto.TransactionDTO'.")
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a converter or error() throws.
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same two-pass read as getTransactionById but keeps every row, with the highest
   * turnNumber first. A player with no transactions gives an empty list: the first pass finds no
   * keys, the player fetch returns at once and the second pass adds nothing.
   */
  public override fun getTransactionsByPlayer(idPlayer: Long): Flow<List<TransactionDTO>> {
    val _sql: String = "SELECT * FROM transactions WHERE playerId = ? ORDER BY turnNumber DESC"
    return createFlow(__db, true, arrayOf("games", "roles", "players", "transactions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, idPlayer)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPlayerId: Int = getColumnIndexOrThrow(_stmt, "playerId")
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTurnNumber: Int = getColumnIndexOrThrow(_stmt, "turnNumber")
        val _columnIndexOfApplied: Int = getColumnIndexOrThrow(_stmt, "applied")
        val _collectionPlayer: LongSparseArray<PlayerDTO?> = LongSparseArray<PlayerDTO?>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfPlayerId)
          _collectionPlayer.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipplayersAsiesjuanboscoEsDataLocalDtoPlayerDTO(_connection,
            _collectionPlayer)
        val _result: MutableList<TransactionDTO> = mutableListOf()
        // The second pass builds one TransactionDTO per row, in the order the query returns them.
        while (_stmt.step()) {
          val _item: TransactionDTO
          val _tmpTransaction: TransactionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPlayerId: Long
          _tmpPlayerId = _stmt.getLong(_columnIndexOfPlayerId)
          val _tmpAssetId: Long?
          if (_stmt.isNull(_columnIndexOfAssetId)) {
            _tmpAssetId = null
          } else {
            _tmpAssetId = _stmt.getLong(_columnIndexOfAssetId)
          }
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpType: TransactionType
          _tmpType = __TransactionType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTurnNumber: Int
          _tmpTurnNumber = _stmt.getLong(_columnIndexOfTurnNumber).toInt()
          val _tmpApplied: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfApplied).toInt()
          _tmpApplied = _tmp != 0
          _tmpTransaction = TransactionEntity(_tmpId,_tmpPlayerId,_tmpAssetId,_tmpAmount,_tmpType,_tmpDescription,_tmpTurnNumber,_tmpApplied)
          val _tmpPlayer: PlayerDTO?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfPlayerId)
          // Rows that share a playerId receive the same PlayerDTO instance from the map.
          _tmpPlayer = _collectionPlayer.get(_tmpKey_1)
          if (_tmpPlayer == null) {
            error("Relationship item 'player' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'playerId' and entityColumn named 'id'.")
          }
          _item = TransactionDTO(_tmpTransaction,_tmpPlayer)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every transaction whose player belongs to gameId. Only transactions.* is selected from
   * the join, so the column lookups see just the transaction columns. No ORDER BY is given, so row
   * order is left to SQLite.
   */
  public override fun getTransactionsByGame(gameId: Long): Flow<List<TransactionDTO>> {
    val _sql: String =
        "SELECT transactions.* FROM transactions INNER JOIN players ON transactions.playerId = players.id WHERE players.gameId = ?"
    return createFlow(__db, true, arrayOf("games", "roles", "players", "transactions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, gameId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPlayerId: Int = getColumnIndexOrThrow(_stmt, "playerId")
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTurnNumber: Int = getColumnIndexOrThrow(_stmt, "turnNumber")
        val _columnIndexOfApplied: Int = getColumnIndexOrThrow(_stmt, "applied")
        val _collectionPlayer: LongSparseArray<PlayerDTO?> = LongSparseArray<PlayerDTO?>()
        while (_stmt.step()) {
          val _tmpKey: Long = _stmt.getLong(_columnIndexOfPlayerId)
          _collectionPlayer.put(_tmpKey, null)
        }
        _stmt.reset()
        __fetchRelationshipplayersAsiesjuanboscoEsDataLocalDtoPlayerDTO(_connection,
            _collectionPlayer)
        val _result: MutableList<TransactionDTO> = mutableListOf()
        while (_stmt.step()) {
          val _item: TransactionDTO
          val _tmpTransaction: TransactionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPlayerId: Long
          _tmpPlayerId = _stmt.getLong(_columnIndexOfPlayerId)
          val _tmpAssetId: Long?
          if (_stmt.isNull(_columnIndexOfAssetId)) {
            _tmpAssetId = null
          } else {
            _tmpAssetId = _stmt.getLong(_columnIndexOfAssetId)
          }
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpType: TransactionType
          _tmpType = __TransactionType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTurnNumber: Int
          _tmpTurnNumber = _stmt.getLong(_columnIndexOfTurnNumber).toInt()
          val _tmpApplied: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfApplied).toInt()
          _tmpApplied = _tmp != 0
          _tmpTransaction = TransactionEntity(_tmpId,_tmpPlayerId,_tmpAssetId,_tmpAmount,_tmpType,_tmpDescription,_tmpTurnNumber,_tmpApplied)
          val _tmpPlayer: PlayerDTO?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfPlayerId)
          _tmpPlayer = _collectionPlayer.get(_tmpKey_1)
          if (_tmpPlayer == null) {
            error("Relationship item 'player' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'playerId' and entityColumn named 'id'.")
          }
          _item = TransactionDTO(_tmpTransaction,_tmpPlayer)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes each constant as its exact name, and must stay in step with
   * __TransactionType_stringToEnum, which accepts only those strings. The when has no else branch,
   * so adding a constant without a branch here stops compilation.
   */
  private fun __TransactionType_enumToString(_value: TransactionType): String = when (_value) {
    TransactionType.INGRESO -> "INGRESO"
    TransactionType.GASTO -> "GASTO"
  }

  /**
   * Loads GameEntity rows for the keys of _map and stores them as its values in place. A key with
   * no games row keeps its null value, which the caller then reports as an error.
   */
  private
      fun __fetchRelationshipgamesAsiesjuanboscoEsDataLocalEntityGameEntity(_connection: SQLiteConnection,
      _map: LongSparseArray<GameEntity?>) {
    // With no keys there is nothing to look up, and returning here also avoids building an IN ()
    // with no placeholders.
    if (_map.isEmpty()) {
      return
    }
    // When there are more than 999 keys, the work goes to recursiveFetchLongSparseArray, whose
    // callback reruns this method on the map it receives. This keeps the number of bound
    // parameters in each IN list within 999.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) {
        __fetchRelationshipgamesAsiesjuanboscoEsDataLocalEntityGameEntity(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order in this SELECT fixes the hard-coded indexes 0 to 3 used below.
    _stringBuilder.append("SELECT `id`,`createdAt`,`isActive`,`currentMonth` FROM `games` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders adds one ? per key; for example, 3 keys give "?,?,?".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapSize: Int = _map.size()
    // Binds the keys in the map's index order, starting at parameter 1, so there is one value for
    // each placeholder.
    for (i in 0 until _mapSize) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no id column, the method returns with the map unchanged and every value
      // still null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfCreatedAt: Int = 1
      val _columnIndexOfIsActive: Int = 2
      val _columnIndexOfCurrentMonth: Int = 3
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Skips rows whose id is not a requested key; a matching row overwrites that key's null
        // placeholder.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: GameEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpIsActive: Boolean
          val _tmp: Int
          // isActive is stored as an integer and any nonzero value reads as true; currentMonth is
          // narrowed from Long to Int.
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpCurrentMonth: Int
          _tmpCurrentMonth = _stmt.getLong(_columnIndexOfCurrentMonth).toInt()
          _item_1 = GameEntity(_tmpId,_tmpCreatedAt,_tmpIsActive,_tmpCurrentMonth)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the same batched, in-place lookup as the games fetch, for roles.
   */
  private
      fun __fetchRelationshiprolesAsiesjuanboscoEsDataLocalEntityRoleEntity(_connection: SQLiteConnection,
      _map: LongSparseArray<RoleEntity?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) {
        __fetchRelationshiprolesAsiesjuanboscoEsDataLocalEntityRoleEntity(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Seven columns are selected, and their order fixes the indexes 0 to 6 below.
    _stringBuilder.append("SELECT `id`,`name`,`description`,`icon`,`fixedIncome`,`fixedExpenses`,`initialSavings` FROM `roles` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapSize: Int = _map.size()
    for (i in 0 until _mapSize) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfName: Int = 1
      val _columnIndexOfDescription: Int = 2
      val _columnIndexOfIcon: Int = 3
      val _columnIndexOfFixedIncome: Int = 4
      val _columnIndexOfFixedExpenses: Int = 5
      val _columnIndexOfInitialSavings: Int = 6
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: RoleEntity
          val _tmpId: Int
          // The role id is read as a Long and narrowed to Int for RoleEntity, while the map key
          // stays the full Long.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          // description is the only nullable text column here, and an SQL NULL becomes a Kotlin
          // null.
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpFixedIncome: Double
          _tmpFixedIncome = _stmt.getDouble(_columnIndexOfFixedIncome)
          val _tmpFixedExpenses: Double
          _tmpFixedExpenses = _stmt.getDouble(_columnIndexOfFixedExpenses)
          val _tmpInitialSavings: Double
          _tmpInitialSavings = _stmt.getDouble(_columnIndexOfInitialSavings)
          _item_1 = RoleEntity(_tmpId,_tmpName,_tmpDescription,_tmpIcon,_tmpFixedIncome,_tmpFixedExpenses,_tmpInitialSavings)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Accepts only these three exact spellings, case included. Any other status text throws
   * IllegalArgumentException, which aborts the whole player load and the flow that asked for it.
   */
  private fun __PlayerStatusType_stringToEnum(_value: String): PlayerStatusType = when (_value) {
    "Contratado" -> PlayerStatusType.Contratado
    "Desempleado" -> PlayerStatusType.Desempleado
    "Trabajando" -> PlayerStatusType.Trabajando
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Loads the players for the keys of _map, then their games and roles, and stores one PlayerDTO
   * per key it finds. It repeats the two-pass pattern of the transaction reads one level deeper.
   */
  private
      fun __fetchRelationshipplayersAsiesjuanboscoEsDataLocalDtoPlayerDTO(_connection: SQLiteConnection,
      _map: LongSparseArray<PlayerDTO?>) {
    if (_map.isEmpty()) {
      return
    }
    // Uses the same 999-key split as the games and roles fetches, so each chunk runs its own
    // nested game and role lookups.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false) {
        __fetchRelationshipplayersAsiesjuanboscoEsDataLocalDtoPlayerDTO(_connection, it)
        Unit
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`gameId`,`roleId`,`num`,`status`,`currentBalance` FROM `players` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    val _mapSize: Int = _map.size()
    for (i in 0 until _mapSize) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfGameId: Int = 1
      val _columnIndexOfRoleId: Int = 2
      val _columnIndexOfNum: Int = 3
      val _columnIndexOfStatus: Int = 4
      val _columnIndexOfCurrentBalance: Int = 5
      // During the first pass these maps gather gameId and roleId keys; players that share a game
      // or a role add that key only once.
      val _collectionGame: LongSparseArray<GameEntity?> = LongSparseArray<GameEntity?>()
      val _collectionRole: LongSparseArray<RoleEntity?> = LongSparseArray<RoleEntity?>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfGameId)
        _collectionGame.put(_tmpKey, null)
        val _tmpKey_1: Long = _stmt.getLong(_columnIndexOfRoleId)
        _collectionRole.put(_tmpKey_1, null)
      }
      // Rewinds the statement, keeping the bound ids, so the second pass can build players from
      // the same rows.
      _stmt.reset()
      // Both nested fetches must finish before the second pass, because that pass reads the maps
      // they fill.
      __fetchRelationshipgamesAsiesjuanboscoEsDataLocalEntityGameEntity(_connection, _collectionGame)
      __fetchRelationshiprolesAsiesjuanboscoEsDataLocalEntityRoleEntity(_connection, _collectionRole)
      while (_stmt.step()) {
        val _tmpKey_2: Long = _stmt.getLong(_itemKeyIndex)
        if (_map.containsKey(_tmpKey_2)) {
          val _item_1: PlayerDTO
          val _tmpPlayer: PlayerEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpGameId: Long
          _tmpGameId = _stmt.getLong(_columnIndexOfGameId)
          val _tmpRoleId: Int
          // roleId is narrowed to Int for PlayerEntity, while the role lookup below still uses the
          // full Long key.
          _tmpRoleId = _stmt.getLong(_columnIndexOfRoleId).toInt()
          val _tmpNum: Int
          _tmpNum = _stmt.getLong(_columnIndexOfNum).toInt()
          val _tmpStatus: PlayerStatusType
          _tmpStatus = __PlayerStatusType_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpCurrentBalance: Double
          _tmpCurrentBalance = _stmt.getDouble(_columnIndexOfCurrentBalance)
          _tmpPlayer = PlayerEntity(_tmpId,_tmpGameId,_tmpRoleId,_tmpNum,_tmpStatus,_tmpCurrentBalance)
          val _tmpGame: GameEntity?
          val _tmpKey_3: Long
          _tmpKey_3 = _stmt.getLong(_columnIndexOfGameId)
          _tmpGame = _collectionGame.get(_tmpKey_3)
          // Same non-null rule as for the player: a missing game or role row throws
          // IllegalStateException out of the enclosing flow.
          if (_tmpGame == null) {
            error("Relationship item 'game' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'gameId' and entityColumn named 'id'.")
          }
          val _tmpRole: RoleEntity?
          val _tmpKey_4: Long
          _tmpKey_4 = _stmt.getLong(_columnIndexOfRoleId)
          _tmpRole = _collectionRole.get(_tmpKey_4)
          if (_tmpRole == null) {
            error("Relationship item 'role' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'roleId' and entityColumn named 'id'.")
          }
          _item_1 = PlayerDTO(_tmpPlayer,_tmpGame,_tmpRole)
          // Replaces the null placeholder that the calling read put under this player id.
          _map.put(_tmpKey_2, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Does the reverse of __TransactionType_enumToString; any text other than "INGRESO" or "GASTO"
   * throws IllegalArgumentException.
   */
  private fun __TransactionType_stringToEnum(_value: String): TransactionType = when (_value) {
    "INGRESO" -> TransactionType.INGRESO
    "GASTO" -> TransactionType.GASTO
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Lists no type converter classes, because both enum columns are mapped by the private
     * functions above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
