/*
 * JPA entity whose only persisted state is its int primary key.
 */
package entidades;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Cliente {

	@Id
	public int idClientes;

}
